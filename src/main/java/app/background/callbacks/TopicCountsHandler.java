/*
 * Final consumer of the topics fetch. It receives a Pair of counts, Unsplash first and Supabase
 * second, and logs them with the on-device count captured at construction. It then sets a flag in
 * appDatabase for each source that returned at least one topic. TopicsFetchOnSubscribe reads
 * unsplash_topics_fetched to skip repeat Unsplash fetches.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.util.Log;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class TopicCountsHandler implements Consumer {
    public final FetchTopicsWorker worker;
    /**
     * Used only for logging. A null value is logged as null.
     */
    public final Integer onDeviceCount;

    public TopicCountsHandler(FetchTopicsWorker worker, Integer onDeviceCount) {
        this.worker = worker;
        this.onDeviceCount = onDeviceCount;
    }

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        FetchTopicsWorker worker = this.worker;
        Integer onDeviceTopics = this.onDeviceCount;
        Pair counts = (Pair) value;
        String tag = FetchTopicsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        String str = FetchTopicsWorker.TAG;
        Log.d(str, Intrinsics.stringPlus("createWork: unsplashTopics = ", counts.getFirst()));
        Log.d(str, Intrinsics.stringPlus("createWork: supabaseTopics = ", counts.getSecond()));
        Log.d(str, Intrinsics.stringPlus("createWork: onDeviceTopics = ", onDeviceTopics));
        // Example: Pair(12, 0) sets only unsplash_topics_fetched. A zero count leaves the flag
        // unchanged, because this handler never writes false.
        if (((Number) counts.getFirst()).intValue() > 0)
            worker.appDatabase.putBoolean("unsplash_topics_fetched", Boolean.TRUE);
        if (((Number) counts.getSecond()).intValue() > 0)
            worker.appDatabase.putBoolean("supabase_topics_fetched", Boolean.TRUE);
    }
}
