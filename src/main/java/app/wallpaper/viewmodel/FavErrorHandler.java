package app.wallpaper.viewmodel;

import android.util.Log;

import f.a.a.e.c_2;

/**
 * Shared stateless error callback for favourite loads. It only logs and expects the error to be a
 * Throwable.
 */
public final class FavErrorHandler implements c_2 {
    public static final FavErrorHandler INSTANCE;

    @Override
    public final void f(Object error) {
        Throwable t = (Throwable) error;
        Log.d(WallhavenViewModel.TAG, "getFavWallpapers::onFailure: ", t);
    }

    static {
        FavErrorHandler favErrorHandler = new FavErrorHandler();
        INSTANCE = favErrorHandler;
    }
}
