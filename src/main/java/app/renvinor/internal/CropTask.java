/*
 * An Rx Single source that crops the bitmap to the overlay's crop rect, applies the shape's mask
 * and passes the result to a compression library that writes it to the configured output location.
 * View coordinates are turned into bitmap pixels by expressing the image and crop rects relative
 * to the image rect through RectUtils.normalize, then scaling by the bitmap size. The emitter is
 * handed to BitmapCompressionCallback together with the view, the source bitmap and the masked
 * bitmap.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

import app.renvinor.internal.config.SaveConfig;
import app.renvinor.internal.geometry.RectUtils;
import app.renvinor.internal.shape.ShapeMask;
import me.shouheng.compress.Compress;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.compress.Compressor;
import me.shouheng.compress.strategy.config.ScaleMode;

public final class CropTask implements SingleOnSubscribe {
    public final RenviNorView cropView;
    public final Bitmap bitmap;
    public final SaveConfig settings;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = this.bitmap;
        SaveConfig settings = this.settings;
        CropImageView renviNorImageView = cropView.g;
        renviNorImageView.updateImageRect();
        RectF imageLimitRect = new RectF(renviNorImageView.imageRect);
        CropImageView renviNorImageView2 = cropView.g;
        renviNorImageView2.updateImageRect();
        RectF imagePureRect = new RectF(renviNorImageView2.imageRect);
        OverlayView cropOverlayView = cropView.h;
        Objects.requireNonNull(cropOverlayView);
        RectF cropRect = new RectF(cropOverlayView.cropRect);

        Rect imagePureDim = RectUtils.normalize(imageLimitRect, imagePureRect);
        Rect cropRectNormalized = RectUtils.normalize(imageLimitRect, cropRect);
        ShapeMask bitmapProcessor = cropView.i_3.shape.getMask();

        // A null bitmap fails the Single before any cropping takes place.
        if (bitmap == null) {
            Throwable error = new Throwable("Failed to load bitmap");
            emitter.onError(error);
            return;
        }

        // Converts view units to bitmap pixels. For example, with bitmap width 2000, imagePureDim
        // width 1000, crop left 250 and crop width 500, the crop starts at x 1000 and is 1000 px
        // wide; each value is rounded before createBitmap.
        float kW = (float) (bitmap.getWidth() * cropRectNormalized.left) / imagePureDim.width();
        float kH = (float) (bitmap.getHeight() * cropRectNormalized.top) / imagePureDim.height();
        float kW2 = (float) (bitmap.getWidth() * cropRectNormalized.width()) / imagePureDim.width();
        float kH2 = (float) (bitmap.getHeight() * cropRectNormalized.height()) / imagePureDim.height();
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(kW), Math.round(kH), Math.round(kW2), Math.round(kH2));

        // The mask is given a mutable copy of the cropped region.
        Bitmap bitmap1 = bitmapProcessor.applyMask(cropped.copy(cropped.getConfig(), true));
        WindowManager windowManager = (WindowManager) cropView.getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics give the full display size; the height and width are read in two separate
        // calls.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int maxScreenSize = metrics.heightPixels;

        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int minWidthScreenSize = metrics.widthPixels;

        Context context = cropView.getContext();

        Compress compressor = Compress.with(context, bitmap1);
        compressor.setFormat(settings.compressFormat);
        compressor.setQuality(settings.quality);
        // A folder takes the result under a new name; a file puts it beside that file.
        compressor.setTargetDir(settings.outputFile.isDirectory() ? settings.outputFile.getAbsolutePath() : settings.outputFile.getParent());
        compressor.setCompressListener(new BitmapCompressionCallback(cropView, bitmap, bitmap1, emitter));
        Compressor options = compressor.strategy(Strategies.compressor());
        options.setIgnoreIfSmaller(true);
        // The larger display dimension goes to the width limit and the smaller to the height
        // limit, so the limits do not depend on orientation.
        options.setMaxWidth(Math.max(maxScreenSize, minWidthScreenSize));
        options.setMaxHeight(Math.min(maxScreenSize, minWidthScreenSize));
        options.setScaleMode(ScaleMode.SCALE_SMALLER);
        // The result is delivered through the listener set above.
        options.launch();
    }

    public CropTask(RenviNorView cropView, Bitmap bitmap, SaveConfig settings) {
        this.cropView = cropView;
        this.bitmap = bitmap;
        this.settings = settings;
    }
}
