/*
 * Receives a Glide-decoded bitmap while a profile is being activated and sends it one of two ways.
 * A bitmap taller than the larger of the worker's pendingCount and progressCount is compressed to
 * fit those bounds in worker.wallpaperFile's directory, and ProfileImageCompressCallback takes
 * over. Otherwise it is saved to the cropped path, wrapped as an ML Kit InputImage and passed with
 * the emitter to ActivateProfileWorker.activateProfile. A failed load, save or read ends the
 * emitter with an error, each checked with isDisposed first.
 */
package app.background.callbacks;

import com.google.mlkit.vision.common.InputImage;
import me.shouheng.compress.Compress;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.compress.Compressor;
import me.shouheng.compress.strategy.config.ScaleMode;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.io.File;
import java.io.IOException;

import app.prefs.FileDeleter;
import app.brirerio.image.ImageSaver;

public class ProfileBitmapTarget extends CustomTarget<Bitmap> {
    public final SingleEmitter callback;
    /**
     * Supplies the cropped-file path used on the branch without compression.
     */
    public final FileDeleter pathHelper;
    /**
     * Passed unchanged to activateProfile.
     */
    public final boolean isHomescreen;
    public final ActivateProfileWorker worker;

    public ProfileBitmapTarget(ActivateProfileWorker worker, SingleEmitter callback, boolean isHomescreen, FileDeleter pathHelper) {
        this.worker = worker;
        this.callback = callback;
        this.isHomescreen = isHomescreen;
        this.pathHelper = pathHelper;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Log.d("ActivateProfileWorker", "onResourceReady: height = " + resource.getHeight());
        Log.d("ActivateProfileWorker", "onResourceReady: width = " + resource.getWidth());

        // Example: with counts 1920 and 1080 the limit is 1920, so a 3000-pixel-tall bitmap is
        // compressed and a 1600-pixel one goes straight to cropping. Width plays no part in this
        // test.
        if (resource.getHeight() > Math.max(worker.pendingCount, worker.progressCount)) {
            Log.d("ActivateProfileWorker", "onResourceReady: compressing original bitmap");
            Compress compressor = Compress.with(worker.getApplicationContext(), resource);
            compressor.setQuality(80);
            compressor.setTargetDir(worker.wallpaperFile.getAbsolutePath());
            Compressor request = compressor.strategy(Strategies.compressor());
            // The larger count bounds the height and the smaller bounds the width, giving a
            // portrait box such as 1080 by 1920.
            request.setMaxHeight(Math.max(worker.pendingCount, worker.progressCount));
            request.setMaxWidth(Math.min(worker.pendingCount, worker.progressCount));
            request.setScaleMode(ScaleMode.SCALE_SMALLER);
            // On this branch onResourceReady never calls the emitter itself; the listener, which
            // is given this target, carries the flow on.
            compressor.setCompressListener(new ProfileImageCompressCallback(this));
            request.launch();
        } else {
            Log.d("ActivateProfileWorker", "onResourceReady: smart cropping with original bitmap");
            String resourcePath = pathHelper.getCroppedPath();
            File file = new File(resourcePath);
            // saving bitmap to file
            boolean isSaved = ImageSaver.saveBitmapToFile(resource, file);
            // saveBitmapToFile reports success as a boolean; false gives an error, so a missing
            // file is never read.
            if (isSaved) {
                try {
                    Log.d("ActivateProfileWorker", "observable: resourcePath = " + resourcePath);
                    Uri uri = Uri.fromFile(file);
                    // fromFilePath can throw IOException, which the catch below reports through
                    // the emitter.
                    InputImage src = InputImage.fromFilePath(worker.getApplicationContext(), uri);
                    // The emitter is handed on, and activateProfile is now responsible for
                    // completing it.
                    ActivateProfileWorker.activateProfile(worker, callback, src, resourcePath, isHomescreen);
                } catch (IOException e) {
                    if (!callback.isDisposed()) callback.onError(e);
                }
            } else {
                if (!callback.isDisposed())
                    callback.onError(new Throwable("unable to save resource bitmap to file!"));
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }

    /**
     * No view is bound to this target, so clearing needs no work.
     */
    public void h(Drawable placeholder) {
        // do nothing
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    /**
     * The error drawable is ignored; any Glide load failure becomes the same fixed error message.
     */
    public void d(Drawable errorDrawable) {
        if (!callback.isDisposed())
            callback.onError(new Throwable("glide unable to load the requested image"));
    }
}
