/*
 * Runs the save step for UpdatePlaylistActivity. It renames the view model's playlist when the new
 * name differs, queues an async update, and recreates the worker. It then dismisses the progress
 * dialog and leaves the screen.
 */
package app.listeners.auto;

import android.app.ProgressDialog;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import app.wallpaper.viewmodel.WallpaperViewModel;

public final class PlaylistNameSaveRunnable implements Runnable {
    public final UpdatePlaylistActivity activity;
    public final String playlistName;
    public final ProgressDialog progressDialog;

    @Override
    public final void run() {
        WallpaperViewModel viewModel = this.activity.viewModel;
        Playlist playlist = viewModel.autoWallpaper.getPlaylist();
        if (playlist != null) {
            String str = this.playlistName;
            // A playlist whose stored name is null is not renamed, but it is still saved below.
            if (playlist.getName() != null) {
                String it = playlist.getName();
                if (!it.equals(str)) {
                    playlist.setName(str);
                }
            }
            viewModel.playlistRepository.updatePlaylistAsync(playlist);
        }
        // The worker is recreated even when there is no playlist to save.
        viewModel.createWorker();

        this.progressDialog.dismiss();
        this.activity.onBackPressed();
    }

    public PlaylistNameSaveRunnable(UpdatePlaylistActivity activity, String playlistName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.playlistName = playlistName;
        this.progressDialog = progressDialog;
    }
}
