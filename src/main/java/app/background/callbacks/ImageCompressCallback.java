/*
 * Handles the result of compressing a downloaded wallpaper. On success it loads the compressed
 * file as an ML Kit image and hands it, with its path, to the network worker's processing step,
 * together with the emitter held by the target. Every failure, whether from the compressor or from
 * reading the file, ends the Single with that error.
 */
package app.background.callbacks;

import com.google.mlkit.vision.common.InputImage;
import me.shouheng.compress.listener.CompressListener;
import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.io.File;
import java.io.IOException;

public class ImageCompressCallback implements CompressListener {
    public final WallpaperImageTarget target;

    public ImageCompressCallback(WallpaperImageTarget wallpaperImageTarget) {
        this.target = wallpaperImageTarget;
    }

    @Override
    public void onSuccess(File file) {
        String compressedPath = file.getAbsolutePath();
        // Asks the runtime to reclaim memory before the compressed image is decoded again.
        System.gc();
        try {
            Log.d("NetworkProcessingWorker", "observable: compressedPath = " + compressedPath);
            // Reading the file can throw IOException, which is caught below and passed to the
            // emitter.
            InputImage image = InputImage.fromFilePath(this.target.worker.getApplicationContext(), Uri.fromFile(file));
            WallpaperImageTarget wallpaperImageTarget = this.target;
            NetworkProcessingWorker.runProcessing(wallpaperImageTarget.worker, wallpaperImageTarget.emitter, image, compressedPath);
        } catch (IOException e) {
            this.target.emitter.onError(e);
        }
    }

    @Override
    public void onError(Throwable th) {
        g(th);
    }

    public void g(Throwable th) {
        this.target.emitter.onError(th);
    }

    @Override
    public void onStart() {
        a();
    }

    public void a() {
        int position = NetworkProcessingWorker.DEFAULT_POSITION;
        Log.d("NetworkProcessingWorker", "onStart: proceeding with compressing image!");
    }
}
