/*
 * Error handler for the favourites backup stream: it logs the throwable, stamps the backup time
 * and schedules follow-up work for the same worker on the main thread.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

public final class BackupFavsErrorConsumer implements Consumer {
    public final BackupFavsWorker worker;

    public BackupFavsErrorConsumer(BackupFavsWorker backupFavsWorker) {
        this.worker = backupFavsWorker;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        BackupFavsWorker backupFavsWorker = this.worker;
        Throwable throwable = (Throwable) obj;
        Log.d(BackupFavsWorker.TAG, "createWork: ", throwable);
        // The timestamp is written even though the backup failed, as wall-clock milliseconds.
        backupFavsWorker.repository.putLong("backup_timestamp", System.currentTimeMillis());
        // A new Handler on the main looper runs the task 1500 ms later, whichever thread delivered
        // the error.
        new Handler(Looper.getMainLooper()).postDelayed(new CancelBackupNotificationTask(backupFavsWorker), 1500);
    }
}
