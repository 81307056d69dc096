package app.background.callbacks;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * Clears the entry tagged "backup_processing" with id 22; BackupCollectionsErrorHandler posts this
 * 1500 ms after a failed backup.
 */
public final class BackupCollectionsCancelTask implements Runnable {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsCancelTask(BackupCollectionsWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        BackupCollectionsWorker worker = this.worker;
        String tag = BackupCollectionsWorker.TAG;
        i.q.b.e_2.e(worker, "$this_run");
        new c.h.b.p_2(worker.notifier.context).g.cancel("backup_processing", 22);
    }
}
