/*
 * Records the tapped item index of a single-choice dialog in a one-element array, so that another
 * listener holding the same array can read the choice later.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    public SettingsChoiceListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Selected: " + which);
        selection[0] = which;
    }
}
