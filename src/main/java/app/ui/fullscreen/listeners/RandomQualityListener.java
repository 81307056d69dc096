/*
 * Click handler for the quality 1 choice in the random screen's dialog. It dismisses the dialog,
 * builds the URL with getImageUrl(1, false), and downloads it or opens the set-wallpaper screen
 * according to useDownload.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class RandomQualityListener implements View.OnClickListener {

    public final RandomActivity activity;
    public final AlertDialog dialog;
    public final boolean useDownload;
    public final MaterialCheckBox checkBox;

    public RandomQualityListener(RandomActivity activity, AlertDialog dialog, boolean useDownload, MaterialCheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.useDownload = useDownload;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The quality number 1 is passed here and is also the value saved when the choice is
        // remembered.
        String url = activity.getImageUrl(1, false);
        String key;
        if (useDownload) {
            activity.downloadImage(url);
            // The action has already run, so an unticked checkbox only skips saving the
            // preference.
            if (!checkBox.isChecked()) {
                return;
            }
            // Each path has its own preference key, so the download and wallpaper qualities are
            // stored apart.
            key = "DownloadQuality";
        } else {
            activity.openSetWallpaper(url);
            if (!checkBox.isChecked()) {
                return;
            }
            key = "WallQuality";
        }
        // Remember the chosen quality when the checkbox is ticked
        activity.savePreference(key, 1);
    }
}
