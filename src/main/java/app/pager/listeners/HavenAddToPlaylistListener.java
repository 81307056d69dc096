/*
 * Handles the confirm button of the wallhaven pager's add-to-playlist dialog. It looks up the
 * chosen playlist by index, builds a LocalWallpaper from the wallpaper on the current page, and
 * passes it to the view model. Half a second later it posts a HavenPlaylistSelectTask with the
 * same activity and playlist, then reports the result in a snackbar.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public final class HavenAddToPlaylistListener implements DialogInterface.OnClickListener {
    public final HavenPagerActivity activity;
    /**
     * Index into activity.playlists, where -1 means nothing is chosen. The caller shares this
     * object, so the value is read at click time.
     */
    public final AtomicInteger selectedPosition;

    public HavenAddToPlaylistListener(HavenPagerActivity havenPagerActivity, AtomicInteger atomicInteger) {
        this.activity = havenPagerActivity;
        this.selectedPosition = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        final HavenPagerActivity havenPagerActivity = this.activity;
        AtomicInteger atomicInteger = this.selectedPosition;
        // With -1 only the "No Playlist Selected!" snackbar is shown and nothing is inserted.
        if (atomicInteger.get() == -1) {
            str = "No Playlist Selected!";
        } else {
            final Playlist playlist = havenPagerActivity.playlists.get(atomicInteger.get());
            // A null playlist ends the handler silently, with no insert and no snackbar.
            if (playlist == null) {
                return;
            }
            WallpaperViewModel wallpaperViewModel = havenPagerActivity.wallpaperViewModel;
            HavenWallpaper item = havenPagerActivity.adapter.getItem(havenPagerActivity.pager.getCurrentItem());
            LocalWallpaper localWallpaper = new LocalWallpaper();
            localWallpaper.setName(item.getId());
            localWallpaper.setOffline(false);
            localWallpaper.setPlaylistId(playlist.getPlaylistId());
            // The wallpaper's path becomes the original path, and its thumbs' original becomes the
            // thumbnail.
            localWallpaper.setOriginalPath(item.getPath());
            localWallpaper.setThumbnail(item.getThumbs().getOriginal());
            wallpaperViewModel.insert(localWallpaper);
            // The task is posted 500 ms later on the looper of the thread that handled the click.
            new Handler().postDelayed(new HavenPlaylistSelectTask(havenPagerActivity, playlist), 500);
            str = havenPagerActivity.getString(R.string.wallpaper_added_to_playlist) + playlist.getName();
        }
        havenPagerActivity.showSnackbar(str, 0);
    }
}
