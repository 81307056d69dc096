/*
 * Handles an error from the profile backup stream. It logs the throwable, stores the current time
 * under "backup_timestamp" just as the success handler does, and schedules
 * BackupProfilesCancelRunnable to clear the processing notification.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class BackupProfilesErrorHandler implements Consumer {
    public final BackupProfilesWorker worker;

    public BackupProfilesErrorHandler(BackupProfilesWorker worker) {
        this.worker = worker;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        BackupProfilesWorker worker = this.worker;
        Throwable th = (Throwable) o;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Log.d(BackupProfilesWorker.TAG, "createWork: ", th);
        worker.appDatabase.putLong("backup_timestamp", System.currentTimeMillis());
        // A main-looper Handler runs the cancel on the main thread, whichever thread delivered the
        // error, after a 1500 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new BackupProfilesCancelRunnable(worker), 1500L);
    }
}
