/*
 * Handles the quality-level-1 option of the Unsplash pager's quality dialog. It closes the dialog,
 * asks the pager for the level-1 image URL, then either downloads it or opens the set-wallpaper
 * flow, depending on the download flag fixed at construction. If the dialog's checkbox is ticked,
 * level 1 is also passed to saveQuality under "DownloadQuality" or "WallQuality", matching the
 * branch taken.
 */
package app.pager.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Objects;

public final class DownloadQualityClickListener implements View.OnClickListener {
    public final UnsplashPagerActivity pager;
    public final AlertDialog dialog;
    public final boolean download;
    public final MaterialCheckBox checkBox;

    public DownloadQualityClickListener(UnsplashPagerActivity pager, AlertDialog dialog, boolean download, MaterialCheckBox checkBox) {
        this.pager = pager;
        this.dialog = dialog;
        this.download = download;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        UnsplashPagerActivity pager = this.pager;
        AppCompatDialog dialog = this.dialog;
        boolean download = this.download;
        CheckBox checkBox = this.checkBox;
        Objects.requireNonNull(pager);
        // The dialog is dismissed first, so it closes whichever branch runs.
        dialog.dismiss();
        String data = pager.getImageUrl(1, false);
        if (download) {
            pager.downloadWallpaper(data);
            // The checkbox is read at click time, so the state the user left it in decides whether
            // the level is saved.
            if (checkBox.isChecked()){
                pager.saveQuality("DownloadQuality", 1);
            }
        } else {
            pager.openSetWallpaper(data);
            if (checkBox.isChecked()){
                pager.saveQuality("WallQuality", 1);
            }
        }
    }
}
