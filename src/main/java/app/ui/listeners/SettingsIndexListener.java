/*
 * Writes the index of the tapped dialog item into a one-element array, where any listener sharing
 * that array can pick up the choice afterwards.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsIndexListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    public SettingsIndexListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Selected: " + which);
        selection[0] = which;
    }
}
