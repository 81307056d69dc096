/*
 * Success path of RestoreBackupWorker's restore stream. It receives a Triple of restored
 * favourites, collections and profiles and logs each part. It then saves the current time as
 * backup_timestamp and schedules RestoreBackupRunnable on the main looper 1.5 seconds later.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Triple;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

public final class RestoreBackupSuccessConsumer implements Consumer {
    public final RestoreBackupWorker worker;

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        RestoreBackupWorker writer = this.worker;
        // The Triple is untyped. Each part is logged through string concatenation, so a null part
        // prints as null.
        Triple it = (Triple) o;
        String tag = RestoreBackupWorker.TAG;
        Log.d(tag, "createWork: favs = " + it.getFirst());
        Log.d(tag, "createWork: cols = " + it.getSecond());
        Log.d(tag, "createWork: profs = " + it.getThird());
        writer.appConfig.putLong("backup_timestamp", System.currentTimeMillis());
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable) (new RestoreBackupRunnable(writer)), 1500L);
    }

    public RestoreBackupSuccessConsumer(RestoreBackupWorker worker) {
        this.worker = worker;
    }
}
