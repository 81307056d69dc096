/*
 * Error path of RestoreBackupWorker's restore stream. It logs the Throwable and stores the current
 * time as backup_timestamp in the worker's appConfig. After 1.5 seconds it runs
 * RestoreBackupCancelTask with the worker on the main thread.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

public final class RestoreBackupErrorConsumer implements Consumer {
    public final RestoreBackupWorker worker;

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        RestoreBackupWorker writer = this.worker;
        Throwable it = (Throwable) o;
        Log.d(RestoreBackupWorker.TAG, "createWork: ", it);
        // backup_timestamp is updated on failure as well as on success.
        writer.appConfig.putLong("backup_timestamp", System.currentTimeMillis());
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable) (new RestoreBackupCancelTask(writer)), 1500L);
    }

    public RestoreBackupErrorConsumer(RestoreBackupWorker worker) {
        this.worker = worker;
    }
}
