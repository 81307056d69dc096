/*
 * Handles the quality-2 choice in the favourites quality dialog. It closes the dialog, takes the
 * activity's quality-2 link, and then downloads it or applies it as wallpaper, depending on the
 * download flag.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class FavouritesQualityClick implements View.OnClickListener {
    public final FavouritesPagerActivity activity;
    public final AlertDialog dialog;
    public final boolean download;

    public FavouritesQualityClick(FavouritesPagerActivity activity, AlertDialog dialog, boolean download) {
        this.activity = activity;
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
        // Always passes false for the second argument, with no large-link check.
        String wallpaperLink = favouritesPagerActivity.getWallpaperLink(2, false);
        if (download) {
            favouritesPagerActivity.downloadImage(wallpaperLink);
        } else {
            favouritesPagerActivity.setAsWallpaper(wallpaperLink);
        }
    }
}
