/*
 * Runnable that cancels the notification posted under tag "backup_processing" with id 22, using
 * the context held by the profiles backup worker's notification helper.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import android.content.Context;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class CancelBackupNotificationTask2 implements Runnable {
    public final BackupProfilesWorker worker;

    public CancelBackupNotificationTask2(BackupProfilesWorker backupProfilesWorker) {
        this.worker = backupProfilesWorker;
    }

    @Override
    public final void run() {
        BackupProfilesWorker backupProfilesWorker = this.worker;
        Context context = backupProfilesWorker.notificationHelper.context;
        // Tag and id must both match the ones used when the notification was posted, or nothing is
        // cancelled.
        NotificationManagerCompat.from(context).cancel("backup_processing", 22);
    }
}
