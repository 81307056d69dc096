/*
 * Removes the restore progress notification, tag restore_processing and id 11, using the context
 * held by the worker's notificationHelper. RestoreBackupSuccessConsumer posts this runnable to the
 * main looper with a delay.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import android.content.Context;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

public final class RestoreBackupRunnable implements Runnable {
    public final RestoreBackupWorker worker;

    public RestoreBackupRunnable(RestoreBackupWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        Context context = worker.notificationHelper.context;
        // Both the tag and the id must equal the ones used when the notification was posted, or
        // nothing is removed.
        NotificationManagerCompat.from(context).cancel("restore_processing", 11);
    }
}
