package app.background.callbacks;

import androidx.work.ListenableWorker;

/**
 * Maps any count to a success result; the count itself is ignored.
 */
public final class SuccessResultMapper implements f.a.a.e.e_2 {
    public static final SuccessResultMapper INSTANCE = new SuccessResultMapper();

    @Override
    public final Object f(Object o) {
        Integer count = (Integer) o;
        return new ListenableWorker.Result.Success();
    }
}
