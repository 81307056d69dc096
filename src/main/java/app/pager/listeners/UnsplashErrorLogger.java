package app.pager.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

/**
 * Stateless error callback shared as INSTANCE. The cast below assumes it only ever receives
 * Throwable values.
 */
public final class UnsplashErrorLogger implements f.a.a.e.c_2 {
    public static final UnsplashErrorLogger INSTANCE = new UnsplashErrorLogger();

    @Override
    public final void f(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.d(UnsplashPagerActivity.TAG, "onError: ", throwable);
    }
}
