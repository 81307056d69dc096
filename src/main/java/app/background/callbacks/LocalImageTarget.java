/*
 * A Glide target for a LocalProcessingWorker. It takes the loaded bitmap, compresses it at quality
 * 80 into the given file location within size caps taken from the requested dimensions, and
 * reports through LocalImageCompressionListener. A failed load fails the held SingleEmitter
 * directly, while a cleared load is only logged.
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

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;

import java.io.File;

public class LocalImageTarget extends CustomTarget<Bitmap> {

    public final LocalProcessingWorker worker;
    public final File file;
    /**
     * Requested dimensions. Their order does not matter, because the larger one becomes the height
     * cap and the smaller one the width cap.
     */
    public final int width;
    public final int height;
    /**
     * Emitter of the Single being built. Load failures are sent to it from here, and compression
     * and decode failures reach it through the listener.
     */
    public final SingleEmitter callback;

    public LocalImageTarget(LocalProcessingWorker worker, File file, int width, int height, SingleEmitter callback) {
        this.worker = worker;
        this.file = file;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Context context = worker.getApplicationContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "srcBitmap");
        // Compress the loaded bitmap into the target file, scaled to the requested size
        Compress builder = Compress.with(context, bitmap);
        builder.setQuality(80);
        // The file's absolute path is passed as the output directory for the compressed image.
        builder.setTargetDir(file.getAbsolutePath());

        Compressor options = builder.strategy(Strategies.compressor());

        options.setIgnoreIfSmaller(true);
        // Example: width 1080 and height 1920 give a height cap of 1920 and a width cap of 1080,
        // and swapping them gives the same caps. The height cap is therefore never below the width
        // cap.
        options.setMaxHeight(Math.max(width, height));
        options.setMaxWidth(Math.min(width, height));
        options.setScaleMode(ScaleMode.SCALE_SMALLER);
        // The listener is set on the builder before launch, so it is in place when compression
        // starts.
        builder.setCompressListener(new LocalImageCompressionListener(this));
        options.launch();
    }

    @Override
    public void onLoadCleared(Drawable version) {
        h(version);
    }

    /**
     * Only logs. Nothing is emitted or cancelled when Glide clears the load.
     */
    public void h(Drawable version) {
        Log.d("LocalProcessingWorker", "onLoadCleared: ");
    }

    @Override
    public void onLoadFailed(Drawable version) {
        d(version);
    }

    /**
     * A load failure ends the Single with a fixed message and is not retried.
     */
    public void d(Drawable version) {
        callback.onError(new Throwable("Failed to load image from storage"));
    }
}
