/*
 * Handles Done in the grid size dialog, turning the selected item index into a stored column count
 * under "Grid" and updating gridIntro to match.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class GridColumnsDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int[] selected;

    public GridColumnsDialogListener(SettingsActivity activity, int[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity settingsActivity = activity;
        Log.d(SettingsActivity.simpleName, "onClick: Selected: " + selected[0]);
        // The stored count is the index plus one: index 0 saves 1 column, 1 saves 2 and 2 saves 3,
        // the reverse of the mapping in GridSizeClickListener. Other indexes change nothing.
        int option = selected[0];
        if (option == 0) {
            settingsActivity.preferenceStore.putInt("Grid", 1);
            settingsActivity.gridIntro.setText(R.string.columns_1);
        } else if (option == 1) {
            settingsActivity.preferenceStore.putInt("Grid", 2);
            settingsActivity.gridIntro.setText(R.string.columns_2);
        } else if (option == 2) {
            settingsActivity.preferenceStore.putInt("Grid", 3);
            settingsActivity.gridIntro.setText(R.string.columns_3);
        }
    }
}
