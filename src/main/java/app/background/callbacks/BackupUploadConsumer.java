/*
 * Handles a finished backup: logs the upload and delete counts from the pair, stores the current
 * time under "backup_timestamp", then posts a BackupFavsCancelRunnable to the main looper.
 */
package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class BackupUploadConsumer implements Consumer<Pair<Integer, Integer>> {
    public final BackupFavsWorker worker;

    @Override
    public final void accept(Pair<Integer, Integer> t) {
        Log.d(BackupFavsWorker.TAG, "createWork: toUpload = " + t.getFirst());
        Log.d(BackupFavsWorker.TAG, "createWork: toDelete = " + t.getSecond());
        worker.repository.putLong("backup_timestamp", System.currentTimeMillis());
        // The runnable runs on the main thread 1500 ms later, not immediately, and only after the
        // timestamp has been saved.
        new Handler(Looper.getMainLooper()).postDelayed(new BackupFavsCancelRunnable(worker), 1500L);
    }

    public BackupUploadConsumer(BackupFavsWorker worker) {
        this.worker = worker;
    }
}
