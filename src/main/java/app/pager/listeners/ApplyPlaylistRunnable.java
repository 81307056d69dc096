/*
 * Refreshes auto-wallpaper work for one playlist on the Unsplash pager. It loads the playlist's
 * auto-wallpaper value from the repository on infoViewModel, stores it on the view model, and then
 * asks the view model to create its worker.
 */
package app.pager.listeners;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

public final class ApplyPlaylistRunnable implements Runnable {
    public final UnsplashPagerActivity pager;
    public final Playlist playlist;

    public ApplyPlaylistRunnable(UnsplashPagerActivity pager, Playlist playlist) {
        this.pager = pager;
        this.playlist = playlist;
    }

    @Override
    public final void run() {
        UnsplashPagerActivity pager = this.pager;
        Playlist playlist = this.playlist;
        // Reload the playlist's wallpapers, then refresh
        WallpaperViewModel viewModel = pager.infoViewModel;
        // A screen closed in the meantime has cleared the view model's repository.
        if (viewModel.playlistRepository == null) return;
        // The value is assigned before createWorker() is called, so the worker is created once the
        // view model already holds this playlist's value.
        viewModel.autoWallpaper = viewModel.playlistRepository.getAutoWallpaper(playlist.getPlaylistId());
        viewModel.createWorker();
    }
}
