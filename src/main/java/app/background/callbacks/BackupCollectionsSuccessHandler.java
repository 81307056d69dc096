package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * After the collections backup succeeds, saves the time and removes the progress notification.
 */
public final class BackupCollectionsSuccessHandler implements f.a.a.e.c_2 {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsSuccessHandler(BackupCollectionsWorker backupCollectionsWorker) {
        this.worker = backupCollectionsWorker;
    }

    @Override
    public final void f(Object obj) {
        BackupCollectionsWorker worker = this.worker;
        i.e_2 result = (i.e_2) obj;
        String tag = BackupCollectionsWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");
        Log.d(BackupCollectionsWorker.TAG, i.q.b.e_2.j("createWork: toUpload = ", result.f));
        Log.d(BackupCollectionsWorker.TAG, i.q.b.e_2.j("createWork: toDelete = ", result.g));
        // Stores the wall-clock time in milliseconds at success, under "backup_timestamp".
        worker.preferences.putLong("backup_timestamp", System.currentTimeMillis());
        // The cancel runs on the main looper 1500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new BackupCancelRunnable(worker), 1500L);
    }
}
