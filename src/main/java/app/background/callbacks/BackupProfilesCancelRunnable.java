/*
 * Cancels the notification with tag "backup_processing" and id 22, using the context held by the
 * worker's notification helper. BackupProfilesErrorHandler posts this runnable to the main thread
 * 1.5 seconds after a failed profile backup.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class BackupProfilesCancelRunnable implements Runnable {
    public final BackupProfilesWorker worker;

    public BackupProfilesCancelRunnable(BackupProfilesWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        BackupProfilesWorker worker = this.worker;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Intrinsics.checkNotNullParameter(worker, "$this_run");
        Context context = worker.notificationHelper.context;
        NotificationManagerCompat.from(context).cancel("backup_processing", 22);
    }
}
