/*
 * Error consumer that forwards a failure from an inner subscription to the outer Single's emitter,
 * so the outer Single fails with the same throwable.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class TopicsFetchErrorHandler implements Consumer {
    public final SingleEmitter callback;

    public TopicsFetchErrorHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        SingleEmitter emitter = this.callback;
        Throwable throwable = (Throwable) value;
        String tag = FetchTopicsWorker.TAG;
        // Throws if the throwable is null, instead of passing null on to onError.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        emitter.onError(throwable);
    }
}
