/*
 * Logs a failure of the topic fetch together with the number of topics already on the device. It
 * only logs: it does not signal an emitter, retry or rethrow, so the error ends here.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

public final class FetchTopicsErrorHandler implements Consumer {
    public final FetchTopicsWorker worker;
    public final Integer onDeviceTopics;

    public FetchTopicsErrorHandler(FetchTopicsWorker fetchTopicsWorker, Integer onDeviceTopics) {
        this.worker = fetchTopicsWorker;
        this.onDeviceTopics = onDeviceTopics;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        FetchTopicsWorker fetchTopicsWorker = this.worker;
        Integer topics = this.onDeviceTopics;
        Throwable error = (Throwable) obj;
        String tag = FetchTopicsWorker.TAG;
        Intrinsics.checkNotNullParameter(fetchTopicsWorker, "this$0");
        // The throwable is logged through its string form, which shows its class and message but
        // not its stack trace.
        Log.d(FetchTopicsWorker.TAG, Intrinsics.stringPlus("createWork: onError = ", error));
        Log.d(FetchTopicsWorker.TAG, Intrinsics.stringPlus("createWork: onDeviceTopics = ", topics));
    }
}
