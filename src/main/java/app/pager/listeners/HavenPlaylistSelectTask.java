/*
 * Reads the auto-wallpaper data for one playlist from the activity's WallpaperViewModel repository
 * and then asks the view model to create its worker.
 */
package app.pager.listeners;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

public final class HavenPlaylistSelectTask implements Runnable {
    public final HavenPagerActivity activity;
    public final Playlist playlist;

    public HavenPlaylistSelectTask(HavenPagerActivity activity, Playlist playlist) {
        this.activity = activity;
        this.playlist = playlist;
    }

    @Override
    public final void run() {
        WallpaperViewModel viewModel = activity.wallpaperViewModel;
        // A screen closed in the meantime has cleared the view model's repository.
        if (viewModel.playlistRepository == null) return;
        // autoWallpaper is assigned before createWorker runs, so the value is already in place
        // when createWorker is called.
        viewModel.autoWallpaper = viewModel.playlistRepository.getAutoWallpaper(playlist.getPlaylistId());
        viewModel.createWorker();
    }
}
