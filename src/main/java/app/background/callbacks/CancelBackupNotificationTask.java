/*
 * Removes the "backup_processing" notification, using the context held by the worker's notifier.
 */
package app.background.callbacks;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

public final class CancelBackupNotificationTask implements Runnable {
    public final BackupFavsWorker worker;

    @Override
    public final void run() {
        Context context = worker.notifier.context;
        // Cancellation matches on both tag and id, so these must equal the values the notification
        // was posted with.
        NotificationManagerCompat.from(context).cancel("backup_processing", 22);
    }

    public CancelBackupNotificationTask(BackupFavsWorker worker) {
        this.worker = worker;
    }
}
