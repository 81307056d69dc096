/*
 * A stateless consumer that logs each received Throwable at debug level under the RenviNorView.f_3
 * tag, shared through INSTANCE.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Consumer;

import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        // Input that is not a Throwable throws ClassCastException.
        Throwable th = (Throwable) obj;
        Log.d(RenviNorView.f_3, "doOnError: ", th);
    }
}
