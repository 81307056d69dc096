/*
 * Handles the top-quality choice in the Unsplash quality dialog. It closes the dialog, then
 * downloads the quality-0 image or opens the set-wallpaper flow with it, depending on the download
 * flag. When the checkbox is ticked, it also saves 0 as the preferred quality for that action.
 */
package app.pager.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class UnsplashQualityDialogClick implements View.OnClickListener {
    public final UnsplashPagerActivity activity;
    public final AlertDialog dialog;
    public final boolean download;
    /**
     * The checkbox's state is read only at click time.
     */
    public final MaterialCheckBox checkBox;

    public UnsplashQualityDialogClick(UnsplashPagerActivity unsplashPagerActivity, AlertDialog dialog, boolean download, MaterialCheckBox materialCheckBox) {
        this.activity = unsplashPagerActivity;
        this.dialog = dialog;
        this.download = download;
        this.checkBox = materialCheckBox;
    }

    @Override
    public final void onClick(View view) {
        final UnsplashPagerActivity unsplashPagerActivity = this.activity;
        AppCompatDialog baseDialog = this.dialog;
        boolean download = this.download;
        CheckBox checkBox = this.checkBox;
        baseDialog.dismiss();
        if (download) {
            // Downloading asks for the quality-0 URL with false as the second argument.
            unsplashPagerActivity.downloadWallpaper(unsplashPagerActivity.getImageUrl(0, false));
            if (checkBox.isChecked()) {
                // The download preference is stored under "DownloadQuality", separately from the
                // wallpaper preference.
                unsplashPagerActivity.saveQuality("DownloadQuality", 0);
            }
        } else {
            // Setting a wallpaper passes true, so the two actions can receive different URLs for
            // the same quality.
            unsplashPagerActivity.openSetWallpaper(unsplashPagerActivity.getImageUrl(0, true));
            if (checkBox.isChecked()) {
                // The wallpaper preference is stored under "WallQuality", so ticking the box here
                // leaves the download choice unchanged.
                unsplashPagerActivity.saveQuality("WallQuality", 0);
            }
        }
    }
}
