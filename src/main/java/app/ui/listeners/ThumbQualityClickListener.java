/*
 * Opens the thumbnail quality picker with three choices, checking the one that matches the stored
 * "ThumbQuality" value. It wires Done and Cancel handlers, and the Done handler shares one
 * selection array with the choice listener.
 */
package app.ui.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class ThumbQualityClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public ThumbQualityClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;

        Objects.requireNonNull(settingsActivity);
        CharSequence[] items = {"Low (Data Saver)", "Medium (Default)", "High"};
        final int[] selection = {1};
        // A missing key defaults to 1, which is the Medium entry.
        int n = settingsActivity.preferenceStore.getInt("ThumbQuality", 1);

        // Only stored values 0, 1 and 2 are copied into the selection. Anything else, for example
        // 5, keeps the initial 1, so Medium is checked and the index stays inside the three-item
        // list.
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    selection[0] = 2;
                }
            } else {
                selection[0] = 1;
            }
        } else {
            selection[0] = 0;
        }

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsActivity, R.style.MaterialAlertDialogTheme);
        builder.setTitle("Select quality for wallpaper thumbnails");
        builder.setIcon(settingsActivity.getResources().
                getDrawable(R.drawable.thumbnail_icon_24dp, null));
        // Single-choice items with the stored quality checked
        builder.setSingleChoiceItems(items, selection[0], new SettingsPickerListener(selection));
        // The same selection array goes to the Done handler, so both handlers work on one element
        // 0.
        builder.setPositiveButton("Done", new ThumbQualityDialogListener(
                settingsActivity, selection));
        builder.setNegativeButton("Cancel", SettingsCancelLogListener.instance);
        builder.create();
        builder.show();
    }
}
