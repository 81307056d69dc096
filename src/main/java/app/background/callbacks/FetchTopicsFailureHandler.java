/*
 * Forwards a failure from the topic request to the Single's emitter, so the Single created for the
 * fetch ends with that error.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class FetchTopicsFailureHandler implements Consumer {
    public final SingleEmitter emitter;

    public FetchTopicsFailureHandler(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        SingleEmitter emitter = this.emitter;
        Throwable throwable = (Throwable) obj;
        String tag = FetchTopicsWorker.TAG;
        // A null throwable throws here before it reaches the emitter.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        emitter.onError(throwable);
    }
}
