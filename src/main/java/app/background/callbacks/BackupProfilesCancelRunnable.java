package app.background.callbacks;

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
        i.q.b.e_2.e(worker, "$this_run");
        Context context = worker.notificationHelper.context;
        // Cancels tag "backup_processing" with id 22. Both values must match the ones used when it
        // was posted.
        new c.h.b.p_2(context).g.cancel("backup_processing", 22);
    }
}
