/*
 * Shared RxJava error consumer that logs a failed favourites load under WallhavenViewModel's tag;
 * the static initializer creates the single INSTANCE.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class FavErrorHandler implements Consumer {
    public static final FavErrorHandler INSTANCE;

    @Override
    public void accept(Object error) {
        f(error);
    }

    public final void f(Object error) {
        // The cast throws ClassCastException for anything that is not a Throwable.
        Throwable t = (Throwable) error;
        Log.d(WallhavenViewModel.TAG, "getFavWallpapers::onFailure: ", t);
    }

    static {
        FavErrorHandler favErrorHandler = new FavErrorHandler();
        INSTANCE = favErrorHandler;
    }
}
