/*
 * Logs errors for the Unsplash pager as an RxJava Consumer, one shared stateless instance.
 */
package app.pager.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import io.reactivex.rxjava3.functions.Consumer;


public final class UnsplashErrorLogger implements Consumer {
    public static final UnsplashErrorLogger INSTANCE = new UnsplashErrorLogger();

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The value must be a Throwable; passing it as the third argument logs its stack trace
        // with the message.
        Log.d(UnsplashPagerActivity.TAG, "onError: ", throwable);
    }
}
