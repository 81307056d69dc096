package app.background.callbacks;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

/**
 * Loads the image at path for the given screen. WallpaperTarget then reports the result to the
 * emitter.
 */
public final class WallpaperLoadEmitter implements f.a.a.b.n_2 {
    public final String path;
    public final int screen;
    public final SetWallpaperWorker worker;

    public WallpaperLoadEmitter(String path, int screen, SetWallpaperWorker setWallpaperWorker) {
        this.path = path;
        this.screen = screen;
        this.worker = setWallpaperWorker;
    }

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        String path = this.path;
        int screen = this.screen;
        SetWallpaperWorker setWallpaperWorker = this.worker;
        String tag = SetWallpaperWorker.TAG;
        i.q.b.e_2.e(setWallpaperWorker, "this$0");
        // A null path and a screen of -1 are each reported to the emitter as their own throwable.
        if (path == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("wallpaper path is null"));
        }
        if (screen == -1) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("which screen is not specified"));
        }
        // Integer.MIN_VALUE for both sides loads the bitmap at its original size
        d.c.a.h_2 request = (d.c.a.h_2) d.c.a.c_2.e(setWallpaperWorker.context).m().Z(path).v(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The target is given the screen, worker and emitter, so the loaded bitmap is handled
        // there.
        request.Q(new WallpaperTarget(screen, setWallpaperWorker, emitter), null, request, d.c.a.t.e_2.a);
    }
}
