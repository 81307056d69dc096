/*
 * Handles the middle-quality choice in the favourites quality dialog. It closes the dialog, takes
 * the quality-1 link from the activity, and then downloads it or sets it as wallpaper, depending
 * on the download flag.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class FavouritesMidQualityClick implements View.OnClickListener {
    public final FavouritesPagerActivity activity;
    public final AlertDialog dialog;
    public final boolean download;

    public FavouritesMidQualityClick(FavouritesPagerActivity favouritesPagerActivity, AlertDialog dialog, boolean download) {
        this.activity = favouritesPagerActivity;
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        final FavouritesPagerActivity favouritesPagerActivity = this.activity;
        AppCompatDialog baseDialog = this.dialog;
        boolean download = this.download;
        // Dismissing first means the dialog closes whichever action follows.
        baseDialog.dismiss();
        // Unlike the high-quality handler, this one passes false without checking for a large
        // link.
        String wallpaperLink = favouritesPagerActivity.getWallpaperLink(1, false);
        if (download) {
            favouritesPagerActivity.downloadImage(wallpaperLink);
        } else {
            favouritesPagerActivity.setAsWallpaper(wallpaperLink);
        }
    }
}
