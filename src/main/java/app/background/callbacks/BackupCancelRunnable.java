package app.background.callbacks;

import android.content.Context;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * Cancels the backup progress notification by tag "backup_processing" and id 22.
 * BackupFavsCancelRunnable uses the same pair.
 */
public final class BackupCancelRunnable implements Runnable {
    public final BackupCollectionsWorker worker;

    public BackupCancelRunnable(BackupCollectionsWorker backupCollectionsWorker) {
        this.worker = backupCollectionsWorker;
    }

    @Override
    public final void run() {
        BackupCollectionsWorker this_run = this.worker;
        String tag = BackupCollectionsWorker.TAG;
        i.q.b.e_2.e(this_run, "$this_run");
        Context applicationContext = this_run.notifier.context;
        c.h.b.p_2 notificationManagerCompat = new c.h.b.p_2(applicationContext);
        notificationManagerCompat.g.cancel("backup_processing", 22);
    }
}
