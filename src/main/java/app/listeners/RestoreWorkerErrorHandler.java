package app.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class RestoreWorkerErrorHandler
implements f.a.a.e.c_2 {
    public static final RestoreWorkerErrorHandler INSTANCE = new RestoreWorkerErrorHandler();

    @Override
    public final void f(Object value) {
        Throwable th = (Throwable) value;
        Log.d(MainActivity.TAG, "startRestoreWorker: ", th);
    }
}
