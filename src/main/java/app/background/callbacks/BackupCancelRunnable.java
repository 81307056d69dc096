/*
 * Dismisses the backup progress notification once a collections backup has finished. It gets the
 * context from the worker's notifier. The success handler posts it after a delay rather than
 * running it at once.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class BackupCancelRunnable implements Runnable {
    public final BackupCollectionsWorker worker;

    public BackupCancelRunnable(BackupCollectionsWorker backupCollectionsWorker) {
        this.worker = backupCollectionsWorker;
    }

    @Override
    public final void run() {
        BackupCollectionsWorker this_run = this.worker;
        String tag = BackupCollectionsWorker.TAG;
        Intrinsics.checkNotNullParameter(this_run, "$this_run");
        Context applicationContext = this_run.notifier.context;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(applicationContext);
        // The tag and id must match the ones the progress notification was posted with, or nothing
        // is dismissed.
        notificationManagerCompat.cancel("backup_processing", 22);
    }
}
