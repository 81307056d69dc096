package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

/**
 * Shared stateless instance. It only logs errors from the everyday update work under its tag and
 * does not rethrow them.
 */
public final class EverydayUpdateErrorLogger implements f.a.a.e.c_2 {
    public static final EverydayUpdateErrorLogger INSTANCE = new EverydayUpdateErrorLogger();

    @Override
    public final void f(Object o) {
        Throwable throwable = (Throwable) o;
        Log.d(EverydayUpdateRequest.TAG, "createWork::error:", throwable);
    }

}
