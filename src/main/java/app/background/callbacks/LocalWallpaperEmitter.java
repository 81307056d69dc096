/*
 * Source for a Single that loads the worker's current wallpaper as a bitmap. It fails at once when
 * the wallpaper has no original path. Otherwise it measures the screen, finds the cache directory
 * and hands Glide's result to a LocalImageTarget, which holds the emitter and so decides how the
 * Single finishes.
 */
package app.background.callbacks;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import android.util.Log;
import android.view.WindowManager;

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;

import app.prefs.FileDeleter;
import app.prefs.display.ScreenUtils;
import java.io.File;
import android.content.Context;

public final class LocalWallpaperEmitter implements SingleOnSubscribe {
    public LocalWallpaperEmitter(LocalProcessingWorker localProcessingWorker) {
        this.worker = localProcessingWorker;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        LocalProcessingWorker localProcessingWorker = this.worker;
        String originalPath = localProcessingWorker.currentWallpaper.getOriginalPath();
        Log.d("LocalProcessingWorker", "originalPath = " + originalPath);
        // Returning right after onError keeps Glide from being started with a null path.
        if (originalPath == null) {
            emitter.onError(new Throwable("wallpaper path is invalid!"));
            return;
        }
        WindowManager systemService = (WindowManager) localProcessingWorker.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen width and height are passed on to the target together with the cache directory.
        int width_ = ScreenUtils.getScreenWidth(systemService);
        final int currentSize = ScreenUtils.getScreenHeight(systemService);
        File cacheDirectory = new FileDeleter(localProcessingWorker.getApplicationContext()).getCacheDirectory();
        RequestBuilder<Bitmap> request = Glide.with(localProcessingWorker.getApplicationContext()).asBitmap().load(originalPath);
        // subscribe does not signal the emitter on this path; only the target holds it from here.
        request.into(new LocalImageTarget(localProcessingWorker, cacheDirectory, width_, currentSize, emitter));
    }

    public final LocalProcessingWorker worker;
}
