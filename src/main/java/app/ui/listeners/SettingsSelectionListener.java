/*
 * Puts the tapped item index of a single-choice dialog into a one-element array, so a second
 * listener given that array can read the choice afterwards.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsSelectionListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    public SettingsSelectionListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Selected: " + which);
        selection[0] = which;
    }
}
