/*
 * Runs after a collections backup succeeds. It logs what was uploaded and deleted, records when
 * the backup happened, and schedules removal of the progress notification.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class BackupCollectionsSuccessHandler implements Consumer {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsSuccessHandler(BackupCollectionsWorker backupCollectionsWorker) {
        this.worker = backupCollectionsWorker;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        BackupCollectionsWorker worker = this.worker;
        Pair result = (Pair) obj;
        String tag = BackupCollectionsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        // The pair holds the items to upload first and the items to delete second; both are only
        // logged here.
        Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("createWork: toUpload = ", result.getFirst()));
        Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("createWork: toDelete = ", result.getSecond()));
        // Stored as milliseconds since the epoch under the backup_timestamp key.
        worker.backupRepository.putLong("backup_timestamp", System.currentTimeMillis());
        // The main-looper handler waits 1.5 seconds before BackupCancelRunnable dismisses the
        // notification, so the finished progress notification stays visible briefly.
        new Handler(Looper.getMainLooper()).postDelayed(new BackupCancelRunnable(worker), 1500L);
    }
}
