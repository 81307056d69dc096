/*
 * Error consumer for the collections backup stream. It logs the throwable, writes the current time
 * under "backup_timestamp" in the worker's backupRepository, and then runs
 * BackupCollectionsCancelTask to clear the progress notification.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class BackupCollectionsErrorHandler implements Consumer {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsErrorHandler(BackupCollectionsWorker worker) {
        this.worker = worker;
    }

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        BackupCollectionsWorker worker = this.worker;
        Throwable t = (Throwable) value;
        String tag = BackupCollectionsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Log.d(BackupCollectionsWorker.TAG, "createWork: ", t);
        // Wall-clock milliseconds since the epoch, written on the error path.
        worker.backupRepository.putLong("backup_timestamp", System.currentTimeMillis());
        // Posting to a main-looper Handler runs the cancel 1500 ms later on the main thread,
        // whichever thread delivered the error.
        new Handler(Looper.getMainLooper()).postDelayed(new BackupCollectionsCancelTask(worker), 1500L);
    }
}
