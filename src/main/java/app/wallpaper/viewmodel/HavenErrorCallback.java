package app.wallpaper.viewmodel;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared stateless error callback for the Wallhaven search. It only logs.
 */
public final class HavenErrorCallback implements Consumer<Throwable> {
    public static final HavenErrorCallback INSTANCE = new HavenErrorCallback();

    @Override
    public final void accept(Throwable t) {
        Log.d(WallpaperViewModel2.TAG, "DownloadHavenWallpapers: onFailure: ", t);
    }
}
