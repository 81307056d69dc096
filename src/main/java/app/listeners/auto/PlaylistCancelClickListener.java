/*
 * Cancels a running playlist. It marks the Playlist CANCELLED, saves it through the repository
 * asynchronously, and cancels the unique WorkManager job named by its playlist id.
 */
package app.listeners.auto;

import android.content.DialogInterface;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

import java.util.Objects;

import app.wallpaper.viewmodel.WallpaperViewModel;

public final class PlaylistCancelClickListener implements DialogInterface.OnClickListener {
    public final AutoWallpaperActivity activity;
    public final Playlist playlist;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AutoWallpaperActivity activity = this.activity;
        Playlist playlist = this.playlist;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        WallpaperViewModel viewModel = activity.viewModel;
        Objects.requireNonNull(viewModel);
        playlist.setState("CANCELLED");
        viewModel.playlistRepository.updatePlaylistAsync(playlist);
        // A null id is skipped because cancelUniqueWork needs a work name; the CANCELLED state is
        // still saved either way.
        if (playlist.getPlaylistId() != null) {
            viewModel.workManager.cancelUniqueWork(playlist.getPlaylistId());
        }
    }

    public PlaylistCancelClickListener(AutoWallpaperActivity activity, Playlist playlist) {
        this.activity = activity;
        this.playlist = playlist;
    }
}
