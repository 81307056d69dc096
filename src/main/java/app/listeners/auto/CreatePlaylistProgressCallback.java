/*
 * Receives a (Long, Boolean) pair after playlist creation is attempted. When the Boolean is false,
 * it queues removal of the playlist with that Long id on the database executor. In every case it
 * then closes the progress dialog and leaves the screen.
 */
package app.listeners.auto;

import android.app.ProgressDialog;
import android.util.Log;
import android.util.Pair;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.database.repository.PlaylistDeleteTask;
import app.database.repository.PlaylistRepository;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class CreatePlaylistProgressCallback implements Consumer {
    public final CreatePlaylistActivity activity;
    public final ProgressDialog progressDialog;

    public CreatePlaylistProgressCallback(CreatePlaylistActivity createPlaylistActivity, ProgressDialog progressDialog) {
        this.activity = createPlaylistActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(createPlaylistActivity);
        Log.d(CreatePlaylistActivity.TAG, "createPlaylist: " + pair.toString());
        // The cast unboxes pair.second, and pair.first is read only in the false branch. The
        // delete task runs on the background executor, so accept returns without waiting for it.
        if (!(Boolean) pair.second) {
            PlaylistRepository playlistRepository = createPlaylistActivity.viewModel.playlistRepository;
            long longValue = ((Long) pair.first).longValue();
            Objects.requireNonNull(playlistRepository);
            BrirerioRoomDatabase.databaseExecutor.execute(new PlaylistDeleteTask(playlistRepository, longValue));
        }
        // The dialog is dismissed before onBackPressed so that it does not outlive the activity's
        // exit.
        progressDialog.dismiss();
        createPlaylistActivity.onBackPressed();
    }
}
