/*
 * Handles the Done button of the staggered grid dialog. It reads the chosen index from the shared
 * selection array, stores the matching column count under "StagGrid" and updates the grid label.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

import app.util.LogFormatter;

public final class StaggeredGridChoiceListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;
    /**
     * Shared with the code that built the dialog; only element 0 is read, and the button index n
     * is not used.
     */
    public final int[] selection;

    public StaggeredGridChoiceListener(SettingsActivity settingsActivity, int[] selection) {
        this.settingsActivity = settingsActivity;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        SettingsActivity settingsActivity = this.settingsActivity;
        int[] selection = this.selection;

        Objects.requireNonNull(settingsActivity);
        LogFormatter.appendAndLog(LogFormatter.builderFor("onClick: Selected: "), selection[0], SettingsActivity.simpleName);

        // The stored value is the column count, one more than the index: index 0 stores 1 and
        // index 2 stores 3. Any other index saves nothing and leaves the label as it was.
        if (selection[0] == 0) {
            settingsActivity.preferenceStore.putInt("StagGrid", 1);
            settingsActivity.gridStackIntro.setText(R.string.columns_1);
        } else if (selection[0] == 1) {

            settingsActivity.preferenceStore.putInt("StagGrid", 2);
            settingsActivity.gridStackIntro.setText(R.string.columns_2);
        } else if (selection[0] == 2) {

            settingsActivity.preferenceStore.putInt("StagGrid", 3);
            settingsActivity.gridStackIntro.setText(R.string.columns_3);
        } else {
            return;
        }

    }
}
