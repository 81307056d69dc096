/*
 * Handles the highest-quality choice in the favourites quality dialog. It closes the dialog, asks
 * the activity for the quality-0 link, and then downloads that image or sets it as wallpaper,
 * depending on the download flag fixed at construction.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class FavouritesHighQualityClick implements View.OnClickListener {
    public final FavouritesPagerActivity activity;
    public final AlertDialog dialog;
    /**
     * True means download, false means set as wallpaper; it is fixed for the life of the listener.
     */
    public final boolean download;

    public FavouritesHighQualityClick(FavouritesPagerActivity favouritesPagerActivity, AlertDialog dialog, boolean download) {
        this.activity = favouritesPagerActivity;
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        String str;
        final FavouritesPagerActivity favouritesPagerActivity = this.activity;
        AppCompatDialog baseDialog = this.dialog;
        boolean download = this.download;
        // The dialog is dismissed before the link is resolved, so it closes in both branches.
        baseDialog.dismiss();
        // The second argument is true only when the current favourite has a large link, which lets
        // getWallpaperLink take that case into account.
        if (favouritesPagerActivity.adapter.getItem(favouritesPagerActivity.pager.getCurrentItem()).getLargeLink() != null) {
            str = favouritesPagerActivity.getWallpaperLink(0, true);
        } else {
            str = favouritesPagerActivity.getWallpaperLink(0, false);
        }
        if (download) {
            favouritesPagerActivity.downloadImage(str);
        } else {
            favouritesPagerActivity.setAsWallpaper(str);
        }
    }
}
