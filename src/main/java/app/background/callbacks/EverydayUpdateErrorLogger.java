/*
 * Shared error consumer for the everyday update stream. It logs the Throwable with its stack trace
 * at debug level under EverydayUpdateRequest's tag and does nothing more. The error stops here.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.util.Log;

import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

public final class EverydayUpdateErrorLogger implements Consumer {
    public static final EverydayUpdateErrorLogger INSTANCE = new EverydayUpdateErrorLogger();

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        Throwable throwable = (Throwable) o;
        Log.d(EverydayUpdateRequest.TAG, "createWork::error:", throwable);
    }

}
