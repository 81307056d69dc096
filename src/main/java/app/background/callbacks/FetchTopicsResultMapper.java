package app.background.callbacks;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Turns any pair result into a new ListenableWorker.a.c_2. The input is not read.
 */
public final class FetchTopicsResultMapper implements f.a.a.e.e_2 {
    public static final FetchTopicsResultMapper INSTANCE = new FetchTopicsResultMapper();

    @Override
    public final Object f(Object obj) {
        i.e_2 it = (i.e_2) obj;
        String tag = FetchTopicsWorker.TAG;
        return new ListenableWorker.a.c_2();
    }
}
