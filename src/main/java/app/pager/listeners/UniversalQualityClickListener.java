/*
 * Handles the quality-level-0 option of the universal pager's quality dialog. It closes the dialog
 * and picks the getImageUrl flag from whether the current item has an extraUrl. It then downloads
 * that URL or opens the set-wallpaper flow, depending on the download flag.
 */
package app.pager.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.Objects;

public final class UniversalQualityClickListener implements View.OnClickListener {
    public final UniversalPagerActivity pager;
    public final AlertDialog dialog;
    public final boolean download;

    public UniversalQualityClickListener(UniversalPagerActivity pager, AlertDialog dialog, boolean download) {
        this.pager = pager;
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public final void onClick(View v) {
        UniversalPagerActivity pager = this.pager;
        AppCompatDialog dialog = this.dialog;
        boolean download = this.download;
        Objects.requireNonNull(pager);
        // Dismissed first, so the dialog closes whichever branch runs.
        dialog.dismiss();
        String data;
        // Only the second argument depends on extraUrl; the quality level is 0 in both branches.
        if (pager.adapter.getItem(pager.pager.getCurrentItem()).urls.extraUrl != null) {
            data = pager.getImageUrl(0, true);
        } else {
            data = pager.getImageUrl(0, false);
        }
        if (download) {
            // The universal pager downloads through downloadImage, while the Unsplash listeners
            // call downloadWallpaper.
            pager.downloadImage(data);
        } else {
            pager.openSetWallpaper(data);
        }
    }
}
