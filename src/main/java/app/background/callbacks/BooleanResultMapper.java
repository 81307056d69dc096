/*
 * Maps the Boolean result of a worker's Single to a WorkManager Success result. The value is cast
 * but never read, so true and false both become Success.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

public final class BooleanResultMapper implements Function {
    public static final BooleanResultMapper INSTANCE = new BooleanResultMapper();

    @Override
    public Object apply(Object it) {
        return f(it);
    }

    public final Object f(Object it) {
        Boolean result = (Boolean) it;
        return new ListenableWorker.Result.Success();
    }
}
