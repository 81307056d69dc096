/*
 * A stateless BiFunction, shared through its static instance, that combines two Integer results
 * into a kotlin Pair. For example, 3 and 0 become Pair(3, 0).
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.Pair;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class IntPairMapper implements BiFunction {
    public static final IntPairMapper instance;

    static {
        instance = new IntPairMapper();
    }

    @Override
    public Object apply(Object first, Object second) {
        return f(first, second);
    }

    public final Object f(Object first, Object second) {
        // Unboxing throws NullPointerException if either input is null.
        int a = (Integer) first;
        int b = (Integer) second;
        String tag = FetchTopicsWorker.TAG;
        return new Pair<>(a, b);
    }
}
