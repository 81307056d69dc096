package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Logs both fetched counts and the on-device count, which is only logged.
 */
public final class TopicCountsHandler implements f.a.a.e.c_2 {
    public final FetchTopicsWorker worker;
    public final Integer onDeviceCount;

    public TopicCountsHandler(FetchTopicsWorker worker, Integer onDeviceCount) {
        this.worker = worker;
        this.onDeviceCount = onDeviceCount;
    }

    @Override
    public final void f(Object value) {
        FetchTopicsWorker worker = this.worker;
        Integer onDeviceTopics = this.onDeviceCount;
        i.e_2 counts = (i.e_2) value;
        String tag = FetchTopicsWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");
        String str = FetchTopicsWorker.TAG;
        Log.d(str, i.q.b.e_2.j("createWork: unsplashTopics = ", counts.f));
        Log.d(str, i.q.b.e_2.j("createWork: supabaseTopics = ", counts.g));
        Log.d(str, i.q.b.e_2.j("createWork: onDeviceTopics = ", onDeviceTopics));
        // A flag is set only for a positive count, so a source that returned 0 topics leaves its
        // flag unset, and for the "unsplash_topics_fetched" flag that means the next run fetches
        // again.
        if (((Number) counts.f).intValue() > 0)
            worker.appDatabase.putBoolean("unsplash_topics_fetched", Boolean.TRUE);
        if (((Number) counts.g).intValue() > 0)
            worker.appDatabase.putBoolean("supabase_topics_fetched", Boolean.TRUE);
    }
}
