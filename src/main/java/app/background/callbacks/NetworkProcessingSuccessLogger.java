/*
 * Logs the Integer that a successful processing Single emits, through one shared instance that
 * holds no state.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.util.Log;

public final class NetworkProcessingSuccessLogger implements Consumer {
    public static final NetworkProcessingSuccessLogger INSTANCE = new NetworkProcessingSuccessLogger();

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        Integer num = (Integer) o;
        Log.d("NetworkProcessingWorker", "createWork: doOnSuccess = " + num);
    }
}
