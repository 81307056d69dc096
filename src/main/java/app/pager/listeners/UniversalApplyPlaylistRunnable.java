/*
 * Refreshes auto-wallpaper work for one playlist on the universal pager.
 * AddToPlaylistClickListener posts it 500 ms after inserting a wallpaper. It loads the playlist's
 * auto-wallpaper value from the favourites view model's repository, stores it, and then has the
 * view model create its worker.
 */
package app.pager.listeners;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

public final class UniversalApplyPlaylistRunnable implements Runnable {
    public final UniversalPagerActivity pager;
    public final Playlist playlist;

    public UniversalApplyPlaylistRunnable(UniversalPagerActivity pager, Playlist playlist) {
        this.pager = pager;
        this.playlist = playlist;
    }

    @Override
    public final void run() {
        UniversalPagerActivity pager = this.pager;
        Playlist playlist = this.playlist;
        // Reload the playlist's wallpapers, then refresh
        WallpaperViewModel viewModel = pager.favouritesViewModel;
        // A screen closed in the meantime has cleared the view model's repository.
        if (viewModel.playlistRepository == null) return;
        // The value is assigned before createWorker() is called, so the worker is created after
        // the view model holds the reloaded playlist value.
        viewModel.autoWallpaper = viewModel.playlistRepository.getAutoWallpaper(playlist.getPlaylistId());
        viewModel.createWorker();
    }
}
