package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Pairs two Integer counts in argument order; unboxing throws if either is null.
 */
public final class IntPairMapper implements f.a.a.e.b_2 {
    public static final IntPairMapper instance;

    static {
        instance = new IntPairMapper();
    }

    @Override
    public final Object f(Object first, Object second) {
        int a = (Integer) first;
        int b = (Integer) second;
        String tag = FetchTopicsWorker.TAG;
        return new i.e_2<>(a, b);
    }
}
