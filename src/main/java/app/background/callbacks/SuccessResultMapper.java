/*
 * Maps an Integer emission to a WorkManager success Result. The value is not read, so any emitted
 * count means success, and one shared instance serves every use.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

public final class SuccessResultMapper implements Function {
    public static final SuccessResultMapper INSTANCE = new SuccessResultMapper();

    @Override
    public Object apply(Object o) {
        return f(o);
    }

    public final Object f(Object o) {
        Integer count = (Integer) o;
        return new ListenableWorker.Result.Success();
    }
}
