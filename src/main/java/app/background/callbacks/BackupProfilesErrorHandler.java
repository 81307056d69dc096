package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

/**
 * On backup failure, passes the error to d.f.c.q.e_2 and still writes "backup_timestamp". It then
 * schedules the cancel runnable.
 */
public final class BackupProfilesErrorHandler implements f.a.a.e.c_2 {
    public final BackupProfilesWorker worker;

    public BackupProfilesErrorHandler(BackupProfilesWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void f(Object o) {
        BackupProfilesWorker worker = this.worker;
        Throwable th = (Throwable) o;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        i.q.b.e_2.e(worker, "this$0");
        Log.d(BackupProfilesWorker.TAG, "createWork: ", th);
        d.f.c.q.e_2.a().b(th);
        // Written on failure as well, so the timestamp marks the last attempt, not the last
        // success.
        worker.appDatabase.putLong("backup_timestamp", System.currentTimeMillis());
        // Runs on the main thread after 1500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new BackupProfilesCancelRunnable(worker), 1500L);
    }
}
