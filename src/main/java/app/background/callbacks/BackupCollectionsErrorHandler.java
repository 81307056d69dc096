package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class BackupCollectionsErrorHandler implements f.a.a.e.c_2 {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsErrorHandler(BackupCollectionsWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void f(Object value) {
        BackupCollectionsWorker worker = this.worker;
        Throwable t = (Throwable) value;
        String tag = BackupCollectionsWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");
        Log.d(BackupCollectionsWorker.TAG, "createWork: ", t);
        d.f.c.q.e_2.a().b(t);
        worker.backupRepository.putLong("backup_timestamp", System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new BackupCollectionsCancelTask(worker), 1500L);
    }
}
