package app.background.callbacks;

import android.util.Log;
import android.view.WindowManager;

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;

import app.prefs.FileDeleter;
import app.prefs.ui.display.ScreenUtils;
import java.io.File;

public final class LocalWallpaperEmitter implements f.a.a.b.n_2 {
    public LocalWallpaperEmitter(LocalProcessingWorker localProcessingWorker) {
        this.worker = localProcessingWorker;
    }

    /**
     * Loads the current wallpaper's original file for the window's width and height.
     * LocalImageTarget completes the emitter, not this method.
     */
    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        LocalProcessingWorker localProcessingWorker = this.worker;
        String originalPath = localProcessingWorker.currentWallpaper.getOriginalPath();
        Log.d("LocalProcessingWorker", "originalPath = " + originalPath);
        // A null path fails the emitter at once, before any image is loaded.
        if (originalPath == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("wallpaper path is invalid!"));
            return;
        }
        WindowManager systemService = (WindowManager) localProcessingWorker.context.getSystemService("window");
        int width_ = ScreenUtils.getWidth(systemService);
        final int currentSize = ScreenUtils.getHeight(systemService);
        // The cache directory and both sizes go to the target, which uses them once the image is
        // ready.
        File cacheDirectory = new FileDeleter(localProcessingWorker.context).getCacheDirectory();
        d.c.a.h_2 request = d.c.a.c_2.e(localProcessingWorker.context).m().Z(originalPath);
        request.Q(new LocalImageTarget(localProcessingWorker, cacheDirectory, width_, currentSize, emitter), null, request, d.c.a.t.e_2.a);
    }

    public final LocalProcessingWorker worker;
}
