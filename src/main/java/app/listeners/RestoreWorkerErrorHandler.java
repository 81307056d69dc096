/*
 * RxJava error consumer that logs the value passed to accept under the restore-worker message;
 * accept forwards to f, which casts the value to Throwable, so any other type throws
 * ClassCastException.
 */
package app.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class RestoreWorkerErrorHandler
implements Consumer {
    public static final RestoreWorkerErrorHandler INSTANCE = new RestoreWorkerErrorHandler();

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        Throwable th = (Throwable) value;
        Log.d(MainActivity.TAG, "startRestoreWorker: ", th);
    }
}
