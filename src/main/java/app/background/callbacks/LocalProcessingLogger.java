/*
 * Stateless success callback that logs the Integer it receives under the LocalProcessingWorker
 * tag; one shared instance is reused.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.util.Log;

public final class LocalProcessingLogger implements Consumer {
    public static final LocalProcessingLogger instance = new LocalProcessingLogger();

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        Log.d("LocalProcessingWorker", "createWork: doOnSuccess = " + ((Integer) obj));
    }
}
