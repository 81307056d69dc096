/*
 * Shared RxJava error consumer that logs each received error at debug level under
 * RandomActivity.TAG.
 */
package app.ui.fullscreen.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class RandomErrorConsumer implements Consumer {

    public static final RandomErrorConsumer INSTANCE = new RandomErrorConsumer();

    @Override
    public final void accept(Object obj) {
        // The raw Consumer receives Object, so the value is cast to Throwable before logging.
        Throwable e = (Throwable) obj;
        Log.d(RandomActivity.TAG, "onError: ", e);
    }
}
