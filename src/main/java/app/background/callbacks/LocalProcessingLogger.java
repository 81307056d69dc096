package app.background.callbacks;

import android.util.Log;

public final class LocalProcessingLogger implements f.a.a.e.c_2 {
    public static final LocalProcessingLogger instance = new LocalProcessingLogger();

    /**
     * Logging only. A non-Integer value throws ClassCastException.
     */
    @Override
    public final void f(Object obj) {
        Log.d("LocalProcessingWorker", "createWork: doOnSuccess = " + ((Integer) obj));
    }
}
