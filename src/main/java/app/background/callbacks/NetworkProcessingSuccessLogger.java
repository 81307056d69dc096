package app.background.callbacks;

import android.util.Log;

/**
 * Only logs the count emitted on success; nothing else happens here.
 */
public final class NetworkProcessingSuccessLogger implements f.a.a.e.c_2 {
    public static final NetworkProcessingSuccessLogger INSTANCE = new NetworkProcessingSuccessLogger();

    @Override
    public final void f(Object o) {
        Integer num = (Integer) o;
        Log.d("NetworkProcessingWorker", "createWork: doOnSuccess = " + num);
    }
}
