/*
 * Starts the image step of wallpaper processing when the Single is subscribed. It reads the
 * wallpaper's original path and fails at once if that path is null; otherwise Glide loads the path
 * as a Bitmap. The screen width and height, the output file and the emitter go to
 * WallpaperImageTarget, which receives the decoded bitmap. subscribe returns before the load
 * finishes.
 */
package app.background.callbacks;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import android.util.Log;
import android.view.WindowManager;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.io.File;

import app.prefs.FileDeleter;
import app.prefs.display.ScreenUtils;
import android.content.Context;

public final class NetworkProcessingSubscriber implements SingleOnSubscribe {
    public final NetworkProcessingWorker worker;

    public NetworkProcessingSubscriber(NetworkProcessingWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        NetworkProcessingWorker worker = this.worker;
        String originalPath = worker.wallpaper.getOriginalPath();
        Log.d("NetworkProcessingWorker", "originalPath = : " + originalPath);
        // A null path ends with an error and no Glide load; an empty string is not caught here and
        // goes on to Glide.
        if (originalPath == null) {
            emitter.onError(new Throwable("wallpaper path is invalid!"));
            return;
        }
        // The screen size comes from the application context's window service, since the worker
        // has no activity.
        WindowManager windowManager = (WindowManager) worker.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int width = ScreenUtils.getScreenWidth(windowManager);
        int height = ScreenUtils.getScreenHeight(windowManager);
        // The output file comes from FileDeleter and is handed to the target together with the
        // screen size.
        File file = new FileDeleter(worker.getApplicationContext()).getFile();
        RequestBuilder<Bitmap> load = Glide.with(worker.getApplicationContext()).asBitmap().load(originalPath);
        // From here on the emitter belongs to WallpaperImageTarget; this method emits nothing
        // more.
        load.into(new WallpaperImageTarget(worker, file, width, height, emitter));
    }
}
