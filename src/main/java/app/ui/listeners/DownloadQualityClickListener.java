/*
 * Opens the download quality picker. It reads the stored "DownloadQuality" index, shows it as the
 * checked item among four choices, and wires Done and Cancel handlers. The Done handler and the
 * choice listener share one selection array, and saving happens only in
 * DownloadQualityChoiceListener.
 */
package app.ui.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class DownloadQualityClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DownloadQualityClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;

        Objects.requireNonNull(settingsActivity);
        CharSequence[] items = {"Small", "Regular", "Original", "Ask every time"};
        // A one-element array lets the separate listener objects read and write one shared value;
        // the initial 0 is overwritten at once.
        final int[] selection = {0};
        // A missing key defaults to 3, so when nothing has been saved yet "Ask every time" is
        // checked.
        selection[0] = settingsActivity.preferenceStore.getInt("DownloadQuality", 3);


        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsActivity, R.style.MaterialAlertDialogTheme);
        builder.setTitle("Select quality for downloading wallpapers");
        builder.setIcon(settingsActivity.getResources().
                getDrawable(R.drawable.download_icon_24dp, null));
        // Single-choice items with the stored quality checked
        builder.setSingleChoiceItems(items, selection[0], new SettingsSelectionListener(selection));
        builder.setPositiveButton("Done", new DownloadQualityChoiceListener(
                settingsActivity, selection));
        builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        builder.create();
        builder.show();
    }
}
