package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

/**
 * Logging-only callback for deleteUserProfilesByUid. Neither outcome changes state or is passed
 * on.
 */
public final class BackupProfilesDeleteCallback implements p.f_2<Void> {
    public final BackupProfilesWorker worker;

    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        StringBuilder builder = new StringBuilder();
        // A null userId is logged as "null" rather than throwing.
        Log.d(BackupProfilesWorker.TAG, builder.append("onResponse: deleteUserProfilesByUid(").append((Object) worker.userId).append(") = ").append(response.a()).toString());
    }

    @Override
    public void b(p.d_2<Void> call, Throwable t) {
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
    }

    public BackupProfilesDeleteCallback(BackupProfilesWorker worker) {
        this.worker = worker;
    }
}
