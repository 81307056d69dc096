/*
 * Maps the topic work's result pair to a successful work result; one shared instance is used
 * because it keeps no state.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class FetchTopicsResultMapper implements Function {
    public static final FetchTopicsResultMapper INSTANCE = new FetchTopicsResultMapper();

    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    /**
     * The pair is never read: every input yields Success.
     */
    public final Object f(Object obj) {
        Pair it = (Pair) obj;
        String tag = FetchTopicsWorker.TAG;
        return new ListenableWorker.Result.Success();
    }
}
