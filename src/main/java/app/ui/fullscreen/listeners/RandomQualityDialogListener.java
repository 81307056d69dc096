/*
 * Click handler for a quality choice in the random screen's quality dialog. It closes the dialog,
 * gets the image URL for quality 2, then either downloads it or opens the set-wallpaper screen,
 * depending on useDownload.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class RandomQualityDialogListener implements View.OnClickListener {

    public final RandomActivity activity;
    public final AlertDialog dialog;
    public final boolean useDownload;
    public final MaterialCheckBox checkBox;

    public RandomQualityDialogListener(RandomActivity activity, AlertDialog dialog, boolean useDownload, MaterialCheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.useDownload = useDownload;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The same quality number 2 is the value later stored as the remembered choice.
        String url = activity.getImageUrl(2, false);
        String key;
        if (useDownload) {
            activity.downloadImage(url);
            // With the checkbox unticked the action still runs, but nothing is remembered.
            if (!checkBox.isChecked()) {
                return;
            }
            // Download and set-wallpaper choices are remembered separately, under DownloadQuality
            // and WallQuality.
            key = "DownloadQuality";
        } else {
            activity.openSetWallpaper(url);
            if (!checkBox.isChecked()) {
                return;
            }
            key = "WallQuality";
        }
        // Remember the chosen quality when the checkbox is ticked
        activity.savePreference(key, 2);
    }
}
