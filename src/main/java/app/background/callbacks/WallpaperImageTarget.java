/*
 * Glide target that receives a downloaded wallpaper bitmap and compresses it into the worker's
 * target directory before processing continues. It carries the worker, the output location, the
 * requested size and the emitter. It hands itself to ImageCompressCallback, which reads those
 * fields when compression ends. A load failure ends the Single with an error, while clearing the
 * load only logs.
 */
package app.background.callbacks;

import me.shouheng.compress.Compress;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.compress.Compressor;
import me.shouheng.compress.strategy.config.ScaleMode;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.io.File;

public class WallpaperImageTarget extends CustomTarget<Bitmap> {
    public final File file;
    public final int width;
    public final int height;
    public final SingleEmitter emitter;
    public final NetworkProcessingWorker worker;

    public WallpaperImageTarget(NetworkProcessingWorker worker, File file, int width, int height, SingleEmitter emitter) {
        this.worker = worker;
        this.file = file;
        this.width = width;
        this.height = height;
        this.emitter = emitter;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    public void d(Drawable errorDrawable) {
        // The error drawable is not used; subscribers get a fixed message instead.
        this.emitter.onError(new Throwable("Failed to load image from storage"));
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        h(drawable);
    }

    public void h(Drawable drawable) {
        int position = NetworkProcessingWorker.DEFAULT_POSITION;
        Log.d("NetworkProcessingWorker", "onLoadCleared: ");
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Context context = this.worker.getApplicationContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resource, "srcBitmap");
        Compress cask = Compress.with(context, resource);
        // Sets the encoder quality to 80, where 100 keeps the most detail.
        cask.setQuality(80);
        // The file's absolute path serves as the directory that receives the compressed output.
        cask.setTargetDir(this.file.getAbsolutePath());
        Compressor compressor = cask.strategy(Strategies.compressor());
        // The larger dimension caps the height and the smaller one caps the width. For 1920 by
        // 1080 as well as 1080 by 1920, the limits are height 1920 and width 1080, so both
        // orientations get portrait bounds.
        compressor.setMaxHeight(Math.max(this.width, this.height));
        compressor.setMaxWidth(Math.min(this.width, this.height));
        compressor.setScaleMode(ScaleMode.SCALE_SMALLER);
        cask.setCompressListener(new ImageCompressCallback(this));
        // The listener is attached before launch, so the compression result reaches
        // ImageCompressCallback.
        compressor.launch();
    }
}
