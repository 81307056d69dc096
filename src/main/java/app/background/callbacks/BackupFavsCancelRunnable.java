package app.background.callbacks;

import android.content.Context;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

/**
 * Cancels the same "backup_processing" notification with id 22 as BackupCancelRunnable, so either
 * backup removes the shared notification.
 */
public final class BackupFavsCancelRunnable implements Runnable {
    public final BackupFavsWorker worker;

    public BackupFavsCancelRunnable(BackupFavsWorker backupFavsWorker) {
        this.worker = backupFavsWorker;
    }

    @Override
    public final void run() {
        BackupFavsWorker this_run = this.worker;
        String tag = BackupFavsWorker.TAG;
        i.q.b.e_2.e(this_run, "$this_run");
        Context applicationContext = this_run.notifier.context;
        c.h.b.p_2 notificationManagerCompat = new c.h.b.p_2(applicationContext);
        notificationManagerCompat.g.cancel("backup_processing", 22);
    }
}
