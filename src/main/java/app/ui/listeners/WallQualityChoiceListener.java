/*
 * Handles the Done button of the wallpaper quality dialog. It reads the index left in the shared
 * selection array, stores it under "WallQuality" and updates the wallpaper label to match.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

import app.util.LogFormatter;

public final class WallQualityChoiceListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;
    /**
     * The same array instance that WallQualityClickListener also passes to its single-choice
     * listener, so this handler reads whatever element 0 holds when Done is pressed.
     */
    public final int[] selection;

    public WallQualityChoiceListener(SettingsActivity settingsActivity, int[] selection) {
        this.settingsActivity = settingsActivity;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        SettingsActivity settingsActivity = this.settingsActivity;
        int[] selection = this.selection;

        Objects.requireNonNull(settingsActivity);
        LogFormatter.appendAndLog(LogFormatter.builderFor("onClick: Selected: "), selection[0], SettingsActivity.simpleName);

        // Index and stored value are equal: index 0 stores 0 and shows the device label. Values
        // outside 0 to 3 store nothing and leave the label unchanged.
        if (selection[0] == 0) {
            settingsActivity.preferenceStore.putInt("WallQuality", 0);
            settingsActivity.wallpaperIntro.setText(R.string.device);
        } else if (selection[0] == 1) {

            settingsActivity.preferenceStore.putInt("WallQuality", 1);
            settingsActivity.wallpaperIntro.setText(R.string.regular);
        } else if (selection[0] == 2) {

            settingsActivity.preferenceStore.putInt("WallQuality", 2);
            settingsActivity.wallpaperIntro.setText(R.string.original);
        } else if (selection[0] == 3) {

            settingsActivity.preferenceStore.putInt("WallQuality", 3);
            settingsActivity.wallpaperIntro.setText(R.string.ask_every_time);
        } else {
            return;
        }

    }
}
