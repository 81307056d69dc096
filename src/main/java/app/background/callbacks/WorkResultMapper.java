/*
 * Maps any emitted value, which it ignores, to a new ListenableWorker success result with no
 * output data; a single shared instance is kept.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

public final class WorkResultMapper implements Function {
    public static final WorkResultMapper instance = new WorkResultMapper();

    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        return new ListenableWorker.Result.Success();
    }
}
