package app.background.callbacks;

import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.io.File;
import java.io.IOException;

/**
 * Takes the compressed file from the compressor set up in WallpaperImageTarget and hands it to
 * NetworkProcessingWorker.runProcessing.
 */
public class ImageCompressCallback implements k.a.a.c_2.a {
    public final WallpaperImageTarget target;

    public ImageCompressCallback(WallpaperImageTarget wallpaperImageTarget) {
        this.target = wallpaperImageTarget;
    }

    @Override
    public void f(Object obj) {
        File file = (File) obj;
        String compressedPath = file.getAbsolutePath();
        System.gc();
        try {
            Log.d("NetworkProcessingWorker", "observable: compressedPath = " + compressedPath);
            // Builds the image from the compressed file's Uri. An IOException here goes to the
            // emitter, and processing is not run.
            d.f.e.b.a.a image = d.f.e.b.a.a.b(this.target.worker.context, Uri.fromFile(file));
            WallpaperImageTarget wallpaperImageTarget = this.target;
            NetworkProcessingWorker.runProcessing(wallpaperImageTarget.worker, wallpaperImageTarget.emitter, image, compressedPath);
        } catch (IOException e) {
            ((f.a.a.f.e.d.a.a_2) this.target.emitter).a(e);
        }
    }

    /**
     * Compression errors go to the same emitter as load errors.
     */
    @Override
    public void g(Throwable th) {
        ((f.a.a.f.e.d.a.a_2) this.target.emitter).a(th);
    }

    @Override
    public void a() {
        int position = NetworkProcessingWorker.DEFAULT_POSITION;
        Log.d("NetworkProcessingWorker", "onStart: proceeding with compressing image!");
    }
}
