/*
 * Rx error consumer that casts whatever it receives to Throwable and forwards it to the wallpaper
 * repository's listener as a count failure.
 */
package app.net.wallpapers;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final WallpaperRepository repository;

    public ErrorConsumer(WallpaperRepository repository) {
        this.repository = repository;
    }

    @Override 
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        this.repository.listener.onFailureCount((Throwable) obj);
    }
}
