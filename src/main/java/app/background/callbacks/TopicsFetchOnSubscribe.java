/*
 * Starts the Unsplash topics request when the Single is subscribed. The request runs unless topics
 * were already fetched on a later attempt, in which case the Single succeeds at once with 0. The
 * response and any failure are handled by TopicsFetchedCallback and FetchTopicsFailureHandler,
 * which both receive the same emitter.
 */
package app.background.callbacks;

import core.remote.ApiProvider;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class TopicsFetchOnSubscribe implements SingleOnSubscribe {
    public final FetchTopicsWorker worker;
    public final int attempt;

    public TopicsFetchOnSubscribe(FetchTopicsWorker worker, int attempt) {
        this.worker = worker;
        this.attempt = attempt;
    }

    @Override
    public final void subscribe(SingleEmitter callback) {
        FetchTopicsWorker worker = this.worker;
        int attempt = this.attempt;
        String tag = FetchTopicsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");

        boolean fetched = worker.appDatabase.getBoolean("unsplash_topics_fetched", Boolean.FALSE);
        // Example: with the flag set, attempt 0 still fetches, while attempt 1 emits 0 without a
        // network call. With the flag clear, every attempt fetches.
        if (!fetched || attempt == 0) {
            // subscribeOn moves the request to the IO scheduler, so subscribe returns before the
            // result arrives.
            ApiProvider.unsplashApi().fetchTopics(1, 48, worker.unsplashKey).subscribeOn(Schedulers.io())
                    .subscribe(
                            new TopicsFetchedCallback(worker, callback),
                            new FetchTopicsFailureHandler(callback)
                    );
        } else callback.onSuccess(0);
    }
}
