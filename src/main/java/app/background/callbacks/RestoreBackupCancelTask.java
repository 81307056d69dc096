/*
 * A Runnable that removes the restore progress notification tagged "restore_processing" with id
 * 11, through the context held by the worker's notificationHelper.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

public final class RestoreBackupCancelTask implements Runnable {
    public final RestoreBackupWorker worker;

    public RestoreBackupCancelTask(RestoreBackupWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        RestoreBackupWorker worker = this.worker;
        String tag = RestoreBackupWorker.TAG;
        // Throws before touching notifications if the worker is null.
        Intrinsics.checkNotNullParameter(worker, "$this_run");
        // Both tag and id must match. A notification with id 11 under another tag stays.
        NotificationManagerCompat.from(worker.notificationHelper.context).cancel("restore_processing", 11);
    }
}
