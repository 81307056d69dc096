/*
 * Runs when a profile backup finishes. It logs the pair's first value as the upload count and its
 * second as the delete count, and records the completion time under "backup_timestamp". It then
 * schedules CancelBackupNotificationTask2 on the main thread after 1.5 seconds.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class BackupProfilesSuccessHandler implements Consumer {
    public final BackupProfilesWorker worker;

    public BackupProfilesSuccessHandler(BackupProfilesWorker worker) {
        this.worker = worker;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        BackupProfilesWorker worker = this.worker;
        Pair pair = (Pair) o;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Log.d(BackupProfilesWorker.TAG, Intrinsics.stringPlus("createWork: toUpload = ", pair.getFirst()));
        Log.d(BackupProfilesWorker.TAG, Intrinsics.stringPlus("createWork: toDelete = ", pair.getSecond()));
        // The timestamp is written on the calling thread before the delayed cancel is posted, so
        // it is stored no matter when the notification is cleared.
        worker.appDatabase.putLong("backup_timestamp", System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new CancelBackupNotificationTask2(worker), 1500L);
    }
}
