package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Logs a failed topic fetch together with the number of topics already on the device.
 */
public final class FetchTopicsErrorHandler implements f.a.a.e.c_2 {
    public final FetchTopicsWorker worker;
    public final Integer onDeviceTopics;

    public FetchTopicsErrorHandler(FetchTopicsWorker fetchTopicsWorker, Integer onDeviceTopics) {
        this.worker = fetchTopicsWorker;
        this.onDeviceTopics = onDeviceTopics;
    }

    @Override
    public final void f(Object obj) {
        FetchTopicsWorker fetchTopicsWorker = this.worker;
        Integer topics = this.onDeviceTopics;
        Throwable error = (Throwable) obj;
        String tag = FetchTopicsWorker.TAG;
        i.q.b.e_2.e(fetchTopicsWorker, "this$0");
        Log.d(FetchTopicsWorker.TAG, i.q.b.e_2.j("createWork: onError = ", error));
        Log.d(FetchTopicsWorker.TAG, i.q.b.e_2.j("createWork: onDeviceTopics = ", topics));
        // The error is passed on here and not rethrown, so this consumer itself ends without
        // throwing.
        d.f.c.q.e_2.a().b(error);
    }
}
