package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

/**
 * Logging-only callback for deleteFavouritesByUid. Neither outcome changes state, is retried, or
 * is passed on.
 */
public final class BackupFavsCallback implements p.f_2<Void> {
    public final BackupFavsWorker worker;

    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        StringBuilder builder = new StringBuilder();
        Log.d(BackupFavsWorker.TAG, builder.append("onResponse: deleteFavouritesByUid(").append((Object) worker.userId).append(") = ").append(response.a()).toString());
    }

    @Override
    public void b(p.d_2<Void> call, Throwable t) {
        Log.d(BackupFavsWorker.TAG, "onFailure: ", t);
    }

    public BackupFavsCallback(BackupFavsWorker worker) {
        this.worker = worker;
    }
}
