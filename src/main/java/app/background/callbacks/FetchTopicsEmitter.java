/*
 * Decides whether topics need fetching and, if so, requests them from the remote service on the IO
 * scheduler. In that case the save and error handlers finish the Single. The caller passes in how
 * many topics are already stored on the device.
 */
package app.background.callbacks;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

import java.util.Arrays;

import app.api.SupabaseApi;
import app.net.ApiClient;

public final class FetchTopicsEmitter implements SingleOnSubscribe {
    public final FetchTopicsWorker worker;
    public final int onDeviceTopics;

    public FetchTopicsEmitter(FetchTopicsWorker fetchTopicsWorker, int onDeviceTopics) {
        this.worker = fetchTopicsWorker;
        this.onDeviceTopics = onDeviceTopics;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        FetchTopicsWorker worker = this.worker;
        int topics = this.onDeviceTopics;
        String tag = FetchTopicsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        // fetch only when not fetched yet or when no topics are on the device
        if (!worker.appDatabase.getBoolean("supabase_topics_fetched", Boolean.FALSE) || topics == 0) {
            SupabaseApi service = ApiClient.createService(SupabaseApi.class);
            String key = worker.supabaseKey;
            // The same key is sent twice: once as it is and once in the form Bearer <key>.
            String bearerToken = String.format("Bearer %s", Arrays.copyOf(new Object[]{key}, 1));
            Intrinsics.checkNotNullExpressionValue(bearerToken, "java.lang.String.format(format, *args)");
            // Both handlers receive the emitter, so whether the Single succeeds or fails after the
            // request is decided by them.
            service.getUnsplashTopics(key, bearerToken).subscribeOn(Schedulers.io()).subscribe(new TopicsSaveHandler(worker, emitter), new TopicsFetchErrorHandler(emitter));
            return;
        }
        // When topics were already fetched and are present, for example the flag set and 12 topics
        // stored, the Single succeeds with 0 and no request is made.
        Integer result = 0;
        emitter.onSuccess(result);
    }
}
