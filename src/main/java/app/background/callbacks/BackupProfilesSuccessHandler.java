package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

/**
 * Logs pair fields f and g as upload and delete counts and writes "backup_timestamp". After 1500
 * ms on the main thread it runs CancelBackupNotificationTask2.
 */
public final class BackupProfilesSuccessHandler implements f.a.a.e.c_2 {
    public final BackupProfilesWorker worker;

    public BackupProfilesSuccessHandler(BackupProfilesWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void f(Object o) {
        BackupProfilesWorker worker = this.worker;
        i.e_2 pair = (i.e_2) o;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        i.q.b.e_2.e(worker, "this$0");
        Log.d(BackupProfilesWorker.TAG, i.q.b.e_2.j("createWork: toUpload = ", pair.f));
        Log.d(BackupProfilesWorker.TAG, i.q.b.e_2.j("createWork: toDelete = ", pair.g));
        worker.appDatabase.putLong("backup_timestamp", System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new CancelBackupNotificationTask2(worker), 1500L);
    }
}
