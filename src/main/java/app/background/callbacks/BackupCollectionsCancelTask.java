/*
 * A Runnable that removes the backup progress notification, posted under tag "backup_processing"
 * with id 22, through the context of the worker's notifier.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class BackupCollectionsCancelTask implements Runnable {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsCancelTask(BackupCollectionsWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        BackupCollectionsWorker worker = this.worker;
        String tag = BackupCollectionsWorker.TAG;
        // Throws before any notification call if the worker is null.
        Intrinsics.checkNotNullParameter(worker, "$this_run");
        // cancel only removes a notification that matches both this tag and this id.
        NotificationManagerCompat.from(worker.notifier.context).cancel("backup_processing", 22);
    }
}
