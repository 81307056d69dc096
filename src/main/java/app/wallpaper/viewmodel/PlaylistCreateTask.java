/*
 * Creates a playlist inside an RxJava Single. It inserts a new Playlist with a random UUID and
 * state ENQUEUED, tags the view model's pending localWallpapers with that UUID and inserts them.
 * It then reads them back by the UUID and hands them to enqueueWorkers. It emits a Pair of the
 * inserted row id and whether any wallpapers were queued, and an exception from any of these steps
 * is emitted as the error instead.
 */
package app.wallpaper.viewmodel;

import android.util.Log;
import android.util.Pair;

import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;
import java.util.UUID;

public final class PlaylistCreateTask implements SingleOnSubscribe {

    public final PlaylistCreateViewModel viewModel;
    public final String playlistName;

    public PlaylistCreateTask(PlaylistCreateViewModel viewModel, String playlistName) {
        this.viewModel = viewModel;
        this.playlistName = playlistName;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        SingleEmitter observer = emitter;

        String playlistId = UUID.randomUUID().toString();

        Playlist playlist = new Playlist();

        playlist.setName(playlistName);
        playlist.setPlaylistId(playlistId);
        playlist.setState("ENQUEUED");

        // Add the playlist to the database
        long insertedId;
        try {
            insertedId = viewModel.playlistRepository.dao.insertPlaylist(playlist);

            Log.d(PlaylistCreateViewModel.TAG, "createPlaylistTask: insertedId = " + insertedId);

            // Add the LocalWallpaper collection to the database for this playlist
            if (viewModel.localWallpapers.size() != 0) {

                if (playlistId != null) {
                    // The items are changed in place, so the view model's localWallpapers keep
                    // this playlist id after the task.
                    for (LocalWallpaper wallpaper : viewModel.localWallpapers) {
                        wallpaper.setPlaylistId(playlistId);
                    }

                    viewModel.wallpaperRepository.dao.insertAll(viewModel.localWallpapers);
                }

            }

            // Query the recently added wallpapers (by playlist)
            List<LocalWallpaper> wallpapers = viewModel.wallpaperRepository.dao.findByName(playlistId);

            Log.d(PlaylistCreateViewModel.TAG, "observe: createPlaylistTask: " + wallpapers.size());

            // result is true only when the read-back found rows. For example, 3 wallpapers
            // inserted and found gives (id, true), while an empty localWallpapers gives (id,
            // false) and no work is queued.
            final boolean result;

            // Enqueue wallpapers for processing
            if (wallpapers.size() > 0) {
                viewModel.enqueueWorkers(playlistId, wallpapers);
                result = true;
            } else {
                result = false;
            }

            Pair<Long, Boolean> pair = new Pair<>(insertedId, result);
            observer.onSuccess(pair);

        } catch (Exception e) {
            observer.onError(e);
        }
    }
}
