package app.background.callbacks;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

/**
 * Clears the entry keyed by tag "restore_processing" and id 11; both values must stay in step with
 * wherever that entry is created.
 */
public final class RestoreBackupCancelTask implements Runnable {
    public final RestoreBackupWorker worker;

    public RestoreBackupCancelTask(RestoreBackupWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        RestoreBackupWorker worker = this.worker;
        String tag = RestoreBackupWorker.TAG;
        i.q.b.e_2.e(worker, "$this_run");
        new c.h.b.p_2(worker.notificationHelper.context).g.cancel("restore_processing", 11);
    }
}
