package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

public final class RestoreBackupSuccessConsumer implements f.a.a.e.c_2 {
    public final RestoreBackupWorker worker;

    @Override
    public final void f(Object o) {
        RestoreBackupWorker writer = this.worker;
        i.h_2 it = (i.h_2) o;
        String tag = RestoreBackupWorker.TAG;
        Log.d(tag, "createWork: favs = " + it.f);
        Log.d(tag, "createWork: cols = " + it.g);
        Log.d(tag, "createWork: profs = " + it.h);
        writer.appConfig.putLong("backup_timestamp", System.currentTimeMillis());
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable) (new RestoreBackupRunnable(writer)), 1500L);
    }

    public RestoreBackupSuccessConsumer(RestoreBackupWorker worker) {
        this.worker = worker;
    }
}
