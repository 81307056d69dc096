package app.wallpaper.viewmodel;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared stateless error callback for query loads. It only logs.
 */
public final class QueryErrorHandler implements Consumer {
    public static final QueryErrorHandler INSTANCE;

    @Override
    public void accept(Object error) {
        f(error);
    }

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
