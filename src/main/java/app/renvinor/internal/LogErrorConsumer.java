package app.renvinor.internal;

import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

/**
 * Holds no state, so one shared instance serves every caller; it only logs.
 */
public final class LogErrorConsumer implements f.a.a.e.c_2 {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void f(Object obj) {
        Throwable th = (Throwable) obj;
        Log.d(RenviNorView.f_3, "doOnError: ", th);
    }
}
