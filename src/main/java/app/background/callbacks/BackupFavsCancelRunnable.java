/*
 * Dismisses the backup progress notification for a favourites backup, using the context held by
 * the worker's notifier. It cancels the same tag and id as the collections variant, so either
 * runnable clears the one shared progress notification.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

public final class BackupFavsCancelRunnable implements Runnable {
    public final BackupFavsWorker worker;

    public BackupFavsCancelRunnable(BackupFavsWorker backupFavsWorker) {
        this.worker = backupFavsWorker;
    }

    @Override
    public final void run() {
        BackupFavsWorker this_run = this.worker;
        String tag = BackupFavsWorker.TAG;
        Intrinsics.checkNotNullParameter(this_run, "$this_run");
        Context applicationContext = this_run.notifier.context;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(applicationContext);
        // Tag backup_processing with id 22 identifies the progress notification being removed.
        notificationManagerCompat.cancel("backup_processing", 22);
    }
}
