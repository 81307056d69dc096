/*
 * Handles the confirm button of the favourites pager's add-to-playlist dialog. It looks up the
 * chosen playlist by index, builds a LocalWallpaper from the favourite on the current page, and
 * passes it to the view model for insertion. Half a second later it posts a follow-up runnable
 * carrying the same activity and playlist, then reports the result in a snackbar.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public final class FavouritesAddToPlaylistListener implements DialogInterface.OnClickListener {
    public final FavouritesPagerActivity activity;
    /**
     * Index into activity.playlists, where -1 means no row is chosen. The caller keeps the same
     * object, so onClick reads whatever value it holds when the button is pressed.
     */
    public final AtomicInteger selectedPosition;

    public FavouritesAddToPlaylistListener(FavouritesPagerActivity favouritesPagerActivity, AtomicInteger atomicInteger) {
        this.activity = favouritesPagerActivity;
        this.selectedPosition = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        final FavouritesPagerActivity favouritesPagerActivity = this.activity;
        AtomicInteger atomicInteger = this.selectedPosition;
        // With -1 nothing is inserted and only the "No Playlist Selected!" snackbar appears; a
        // value of 2 selects playlists.get(2).
        if (atomicInteger.get() == -1) {
            str = "No Playlist Selected!";
        } else {
            final Playlist playlist = favouritesPagerActivity.playlists.get(atomicInteger.get());
            // A null entry ends the handler with no insert and no snackbar.
            if (playlist == null) {
                return;
            }
            WallpaperViewModel wallpaperViewModel = favouritesPagerActivity.wallpaperViewModel;
            FavWallpaper item = favouritesPagerActivity.adapter.getItem(favouritesPagerActivity.pager.getCurrentItem());
            LocalWallpaper localWallpaper = new LocalWallpaper();
            // The favourite's id is turned into text with String.valueOf before it is used as the
            // name.
            localWallpaper.setName(String.valueOf(item.getId()));
            localWallpaper.setOffline(false);
            localWallpaper.setPlaylistId(playlist.getPlaylistId());
            // The large link is preferred, and the original link is used when the large link is
            // null.
            localWallpaper.setOriginalPath(item.getLargeLink() != null ? item.getLargeLink() : item.getOriginalLink());
            localWallpaper.setThumbnail(item.getThumbLink());
            wallpaperViewModel.insert(localWallpaper);
            // Handler() binds to the looper of the clicking thread, so the runnable runs there 500
            // ms after the insert request.
            new Handler().postDelayed(new FavouritesApplyPlaylistRunnable(favouritesPagerActivity, playlist), 500);
            // The playlist name is appended directly to the resource text, with no separator added
            // here.
            str = favouritesPagerActivity.getString(R.string.wallpaper_added_to_playlist) + playlist.getName();
        }
        favouritesPagerActivity.showSnackbar(str, 0);
    }
}
