package app.background.callbacks;

import android.util.Log;
import android.view.WindowManager;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.io.File;

import app.prefs.FileDeleter;
import app.brirerio.main.utils.helpers.screen.ScreenUtils;

/**
 * Loads the wallpaper's original file and hands it to WallpaperImageTarget together with the
 * screen size and the output file.
 */
public final class NetworkProcessingSubscriber implements f.a.a.b.n_2 {
    public final NetworkProcessingWorker worker;

    public NetworkProcessingSubscriber(NetworkProcessingWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        NetworkProcessingWorker worker = this.worker;
        String originalPath = worker.wallpaper.getOriginalPath();
        Log.d("NetworkProcessingWorker", "originalPath = : " + originalPath);
        // Without an original path nothing is loaded, and the emitter gets an error at once.
        if (originalPath == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("wallpaper path is invalid!"));
            return;
        }
        WindowManager windowManager = (WindowManager) worker.appContext.getSystemService("window");
        // The screen width and height read here are the target size passed to
        // WallpaperImageTarget.
        int width = ScreenUtils.getWidth(windowManager);
        int height = ScreenUtils.getHeight(windowManager);
        File file = new FileDeleter(worker.appContext).getOutputFile();
        d.c.a.h_2 load = d.c.a.c_2.e(worker.appContext).m().Z(originalPath);
        load.Q(new WallpaperImageTarget(worker, file, width, height, emitter), null, load, d.c.a.t.e_2.a);
    }
}
