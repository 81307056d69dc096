package app.background.callbacks;

import androidx.work.ListenableWorker;

public final class WorkResultMapper implements f.a.a.e.e_2 {
    public static final WorkResultMapper instance = new WorkResultMapper();

    /**
     * The input is ignored, and every value maps to a new ListenableWorker.a.c_2.
     */
    @Override
    public final Object f(Object obj) {
        return new ListenableWorker.a.c_2();
    }
}
