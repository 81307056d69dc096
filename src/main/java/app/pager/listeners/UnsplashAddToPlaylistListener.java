/*
 * Handles the confirm button of the Unsplash pager's add-to-playlist dialog. It looks up the
 * chosen playlist by index, builds a LocalWallpaper from the photo on the current page, and
 * inserts it through the activity's infoViewModel. Half a second later it posts an
 * ApplyPlaylistRunnable with the same activity and playlist, then reports the outcome in a
 * snackbar.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public final class UnsplashAddToPlaylistListener implements DialogInterface.OnClickListener {
    public final UnsplashPagerActivity activity;
    /**
     * Index into activity.playlists, where -1 means nothing is chosen. The caller shares the
     * object, so its value is read at click time.
     */
    public final AtomicInteger selectedPosition;

    public UnsplashAddToPlaylistListener(UnsplashPagerActivity unsplashPagerActivity, AtomicInteger atomicInteger) {
        this.activity = unsplashPagerActivity;
        this.selectedPosition = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        final UnsplashPagerActivity unsplashPagerActivity = this.activity;
        AtomicInteger atomicInteger = this.selectedPosition;
        // With -1 only the "No Playlist Selected!" snackbar is shown and nothing is inserted.
        if (atomicInteger.get() == -1) {
            str = "No Playlist Selected!";
        } else {
            final Playlist playlist = unsplashPagerActivity.playlists.get(atomicInteger.get());
            // A null entry ends the handler silently, with no insert and no snackbar.
            if (playlist == null) {
                return;
            }
            WallpaperViewModel wallpaperViewModel = unsplashPagerActivity.infoViewModel;
            Wallpaper item = unsplashPagerActivity.wallpaperAdapter.getWallpaper(unsplashPagerActivity.viewPager.getCurrentItem());
            LocalWallpaper localWallpaper = new LocalWallpaper();
            localWallpaper.setName(item.getId());
            localWallpaper.setOffline(false);
            localWallpaper.setPlaylistId(playlist.getPlaylistId());
            // The full-size URL becomes the original path, and the small URL becomes the
            // thumbnail.
            localWallpaper.setOriginalPath(item.getUrls().getFull());
            localWallpaper.setThumbnail(item.getUrls().getSmall());
            wallpaperViewModel.insert(localWallpaper);
            // The runnable is posted 500 ms later on the looper of the thread that handled the
            // click.
            new Handler().postDelayed(new ApplyPlaylistRunnable(unsplashPagerActivity, playlist), 500);
            str = unsplashPagerActivity.getString(R.string.wallpaper_added_to_playlist) + playlist.getName();
        }
        unsplashPagerActivity.showSnackbar(str, 0);
    }
}
