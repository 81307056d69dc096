/*
 * Handles a click on a quality option in a resolution dialog shown by RandomActivity. It closes
 * the dialog, then downloads the image or opens the set-wallpaper screen depending on
 * downloadMode, and stores a preference only when the checkbox is ticked.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.appcompat.app.AlertDialog;

public final class DownloadQualityListener implements View.OnClickListener {
    public final RandomActivity activity;
    public final AlertDialog dialog;
    /**
     * When true the click downloads the image; when false it opens the set-wallpaper screen.
     */
    public final boolean downloadMode;
    public final MaterialCheckBox checkBox;

    public DownloadQualityListener(RandomActivity activity, AlertDialog dialog,
                                   boolean downloadMode, MaterialCheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.downloadMode = downloadMode;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog closes even when the checkbox is unticked and the method
        // returns early.
        dialog.dismiss();
        String qualityKey;
        if (downloadMode) {
            // Index 0 is used both here and in the saved preference; the second argument is false
            // here and true in the set-wallpaper branch.
            activity.downloadImage(activity.getImageUrl(0, false));
            if (!checkBox.isChecked()) {
                return;
            }
            qualityKey = "DownloadQuality";
        } else {
            activity.openSetWallpaper(activity.getImageUrl(0, true));
            if (!checkBox.isChecked()) {
                return;
            }
            qualityKey = "WallQuality";
        }
        // Remember the chosen quality when the checkbox is ticked
        activity.savePreference(qualityKey, 0);
    }
}
