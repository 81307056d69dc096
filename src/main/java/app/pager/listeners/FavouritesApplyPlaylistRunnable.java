/*
 * Refreshes auto-wallpaper work for one playlist on the favourites pager. It loads the playlist's
 * auto-wallpaper value from the repository held by wallpaperViewModel, stores it on that view
 * model, and then has the view model create its worker.
 */
package app.pager.listeners;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

public final class FavouritesApplyPlaylistRunnable implements Runnable {
    public final FavouritesPagerActivity activity;
    public final Playlist playlist;

    public FavouritesApplyPlaylistRunnable(FavouritesPagerActivity activity, Playlist playlist) {
        this.activity = activity;
        this.playlist = playlist;
    }

    @Override
    public final void run() {
        FavouritesPagerActivity activity = this.activity;
        Playlist playlist = this.playlist;
        // Reload the playlist's wallpapers, then refresh
        WallpaperViewModel viewModel = activity.wallpaperViewModel;
        // A screen closed in the meantime has cleared the view model's repository.
        if (viewModel.playlistRepository == null) return;
        // autoWallpaper is set before createWorker() is called, so the worker is created after the
        // view model holds this playlist's value.
        viewModel.autoWallpaper = viewModel.playlistRepository.getAutoWallpaper(playlist.getPlaylistId());
        viewModel.createWorker();
    }
}
