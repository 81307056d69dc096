package app.background.callbacks;

import androidx.work.ListenableWorker;

/**
 * Stateless shared instance; TRUE and FALSE both map to a new ListenableWorker.a.c_2.
 */
public final class BooleanResultMapper implements f.a.a.e.e_2 {
    public static final BooleanResultMapper INSTANCE = new BooleanResultMapper();

    @Override
    public final Object f(Object it) {
        Boolean result = (Boolean) it;
        return new ListenableWorker.a.c_2();
    }
}
