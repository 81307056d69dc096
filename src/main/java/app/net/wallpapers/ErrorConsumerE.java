package app.net.wallpapers;

import app.wallpaper.viewmodel.ErrorHandler;

public final class ErrorConsumerE implements f.a.a.e.c_2 {
    public final WallpaperRepository repository;

    public ErrorConsumerE(WallpaperRepository repository) {
        this.repository = repository;
    }

    /**
     * The listener must be an ErrorHandler and obj a Throwable, or the casts throw.
     */
    @Override 
    public final void f(Object obj) {
        ((ErrorHandler) this.repository.listener).onError((Throwable) obj);
    }
}
