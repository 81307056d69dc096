/*
 * Error callback for playlist creation on an RxJava stream. It logs the throwable, dismisses the
 * progress dialog and then calls onBackPressed on the activity.
 */
package app.listeners.auto;

import android.app.ProgressDialog;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class PlaylistErrorCallback implements Consumer {
    public final CreatePlaylistActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public final void accept(Object obj) {
        CreatePlaylistActivity activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        Throwable throwable = (Throwable) obj;
        Log.d(CreatePlaylistActivity.TAG, "createPlaylist: ", throwable);
        // The progress dialog is dismissed before onBackPressed runs, so it is not left showing
        // while the back press takes effect.
        progressDialog.dismiss();
        activity.onBackPressed();
    }

    public PlaylistErrorCallback(CreatePlaylistActivity createPlaylistActivity, ProgressDialog progressDialog) {
        this.activity = createPlaylistActivity;
        this.progressDialog = progressDialog;
    }
}
