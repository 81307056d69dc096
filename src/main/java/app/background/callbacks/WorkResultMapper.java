package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

public final class WorkResultMapper implements Function {
    public static final WorkResultMapper instance = new WorkResultMapper();

    /**
     * The input is ignored, and every value maps to a new ListenableWorker.Result.Success.
     */
    @Override
    public final Object apply(Object obj) {
        return new ListenableWorker.Result.Success();
    }
}
