/*
 * Handles taps in the favourites grid by closing the full-screen dialog and opening the crop
 * screen for the tapped wallpaper. Long clicks and selection changes are ignored.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.adapters.FavWallpaperAdapter;

public class FavouriteClickListener implements FavWallpaperAdapter.FavSelectionListener {
    private final CreateProfileActivity activity;
    private final Dialog dialog;

    public FavouriteClickListener(CreateProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onItemClick(int position, View view) {
        dialog.dismiss();
        CreateProfileActivity activity = this.activity;
        // The position indexes the activity's favWallpapers list directly, which assumes the grid
        // still shows that list in the same order.
        FavWallpaper wallpaper = activity.favWallpapers.get(position);
        String originalLink;
        // The large link is preferred, with the original link as the fallback. The crop screen
        // gets no cropped path and the image is not marked offline.
        if (wallpaper.getLargeLink() == null) {
            originalLink = wallpaper.getOriginalLink();
        } else {
            originalLink = wallpaper.getLargeLink();
        }
        String thumbLink = wallpaper.getThumbLink();
        activity.openCropActivity(originalLink, null, thumbLink, false);
    }

    @Override
    public void onSelectionChanged() {

    }
}
