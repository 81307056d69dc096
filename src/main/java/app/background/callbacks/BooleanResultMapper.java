package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

/**
 * Stateless shared instance; TRUE and FALSE both map to a new ListenableWorker.Result.Success.
 */
public final class BooleanResultMapper implements Function {
    public static final BooleanResultMapper INSTANCE = new BooleanResultMapper();

    @Override
    public final Object apply(Object it) {
        Boolean result = (Boolean) it;
        return new ListenableWorker.Result.Success();
    }
}
