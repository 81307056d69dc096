/*
 * Stores which item of a single-choice dialog was tapped in a one-element array, letting another
 * listener built with the same array read it later.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsPickerListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    public SettingsPickerListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Selected: " + which);
        selection[0] = which;
    }
}
