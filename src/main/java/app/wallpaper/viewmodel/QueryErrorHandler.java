package app.wallpaper.viewmodel;

import android.util.Log;

import f.a.a.e.c_2;

/**
 * Shared stateless error callback for query loads. It only logs.
 */
public final class QueryErrorHandler implements c_2 {
    public static final QueryErrorHandler INSTANCE;

    @Override
    public final void f(Object error) {
        // The cast throws ClassCastException if the error is not a Throwable.
        Throwable t = (Throwable) error;
        Log.d(WallhavenViewModel.TAG, "getQueryWallpapers::onFailure: ", t);
    }

    static {
        QueryErrorHandler queryErrorHandler = new QueryErrorHandler();
        INSTANCE = queryErrorHandler;
    }
}
