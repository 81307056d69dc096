package app.listeners.auto;

import app.database.repository.PlaylistDeleteTask;
import app.database.repository.PlaylistRepository;
import app.wallpaper.viewmodel.WallpaperViewModel;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

import java.util.List;
import java.util.Objects;

/**
 * Deletes an auto wallpaper's wallpapers and playlist through the activity's view model.
 * AutoWallpaperConfirmListener posts it after the dialog click.
 */
public final class AutoWallpaperSaveTask implements Runnable {
    public final AutoWallpaperActivity activity;
    public final AutoWallpaper autoWallpaper;

    @Override
    public final void run() {
        WallpaperViewModel viewModel = activity.viewModel;
        // Set first, so the playlist read below and any later reader of viewModel.autoWallpaper
        // see this object.
        viewModel.autoWallpaper = autoWallpaper;
        List<LocalWallpaper> wallpapers = autoWallpaper.getWallpapers();
        Playlist playlist = viewModel.autoWallpaper.getPlaylist();
        // A null or empty list deletes nothing, but the playlist is still queued below.
        if (wallpapers != null && wallpapers.size() > 0) {
            for (LocalWallpaper wallpaper : wallpapers) {
                viewModel.deleteWallpaper(wallpaper);
            }
        }
        PlaylistRepository playlistRepository = viewModel.playlistRepository;
        // Fails fast with NullPointerException before anything is queued on the write executor.
        Objects.requireNonNull(playlistRepository);
        // Runs on the database write executor, so the playlist delete may finish after run()
        // returns.
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new PlaylistDeleteTask(playlistRepository, playlist.getId()));
    }

    public AutoWallpaperSaveTask(AutoWallpaperActivity activity, AutoWallpaper autoWallpaper) {
        this.activity = activity;
        this.autoWallpaper = autoWallpaper;
    }
}
