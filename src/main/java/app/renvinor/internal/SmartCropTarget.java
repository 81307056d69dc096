/*
 * Receives the bitmap loaded by Glide and draws detection marks and the crop centre onto a copy.
 * The width ratio between the loaded bitmap and the view's recorded source size is stored on the
 * view as m. m converts detection boxes and the centre from source coordinates into bitmap pixels.
 * The marked copy completes the Single, and a failed load completes it with an error built from a
 * localized message.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.caldanex.brirerio.R;
import com.steelkiwi.renvinor.RenviNorView;

import app.renvinor.internal.styles.CropStyleLabels;
import app.renvinor.internal.util.SmartCropUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SmartCropTarget extends CustomTarget<Bitmap> {
    public final RenviNorView cropView;
    public final Map detections;
    public final SingleEmitter callback;

    public SmartCropTarget(RenviNorView cropView, Map detections, SingleEmitter callback) {
        this.cropView = cropView;
        this.detections = detections;
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
        d(placeholder);
    }

    public void d(Drawable placeholder) {
        // The string resource is used as a format pattern, with RenviNorView.b(cropView) as its
        // argument. Locale.ENGLISH keeps the formatting the same on every device.
        String renviNor_error_glide_load_failed = cropView.getContext().getString(R.string.glide_load_failed);
        Object describeSource = RenviNorView.b(cropView);
        String format = String.format(Locale.ENGLISH, renviNor_error_glide_load_failed, describeSource);

        Throwable ex = new Throwable(format);
        Log.d(RenviNorView.f_3, "onLoadFailed: ", ex);
        callback.onError(ex);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }

    public void h(Drawable placeholder) {
        // Only logs. The emitter is not signalled when the load is cleared.
        Log.d(RenviNorView.f_3, "onLoadCleared: ");
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // When r.size is null, nothing is drawn and the emitter is never signalled, so the Single
        // stays pending.
        if (cropView.r.size != null) {
            // Example: a loaded bitmap 1000 px wide with a recorded width of 4000 gives m = 0.25.
            // The double division keeps that fraction, where integer division would give 0.
            cropView.m = ((double) ((Bitmap) bitmap).getWidth() / (double) cropView.r.size.width);

            Log.d(RenviNorView.f_3, "onResourceReady: pixelScale = " + cropView.m);

            // Marks go on a mutable ARGB_8888 copy, so the loaded bitmap handed to RenviNorView.a
            // stays unmarked.
            Bitmap bitmapDetections = ((Bitmap) bitmap).copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(bitmapDetections);
            Paint paint = new Paint();
            paint.setStrokeWidth(5f);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setTypeface(ResourcesCompat.getFont(cropView.getContext(), R.font.montserrat));

            // Keys mark detections drawn as circles, the others are drawn as rectangles
            for (Iterator<Map.Entry> detectionIterator = detections.entrySet().iterator(); detectionIterator.hasNext(); ) {

                Map.Entry entryDetection = detectionIterator.next();
                // Unboxing needs every key to be a non-null Boolean and every value a Rect;
                // anything else throws here.
                boolean keyDetection = (boolean) entryDetection.getKey();
                Rect valueDetection = (Rect) entryDetection.getValue();

                if (keyDetection) {
                    Rect boxFinal = SmartCropUtils.scale(valueDetection, cropView.m);
                    float centerXFinal = boxFinal.centerX();
                    float centerYFinal = boxFinal.centerY();
                    // Half the shorter side keeps the circle inside the box. Example: an 80x60 box
                    // gives radius 30 around its centre.
                    float radiusFinal = Math.min(boxFinal.width(), boxFinal.height()) / 2.0f;
                    canvas.drawCircle(centerXFinal, centerYFinal, radiusFinal, paint);
                } else {
                    canvas.drawRect(SmartCropUtils.scale(valueDetection, cropView.m), paint);
                }

            }

            paint.setStrokeWidth(5f);
            // Switches from outline to fill for the label text and the centre point.
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(cropView.getResources().getDimension(R.dimen.renvinor_default_smart_text_size));
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.GREEN);

            // Looks up the label by the crop style's o value. If no label is registered,
            // requireNonNull throws before the emitter is signalled.
            String centerText = Objects.requireNonNull(CropStyleLabels.labels.get(cropView.r.cropStyle.o));

            // The centre is kept in source coordinates, so it is multiplied by m. Example: centre
            // (2000, 1000) with m = 0.25 puts the point at (500, 250) and the text start at (550,
            // 275).
            canvas.drawText(centerText, (float) (cropView.r.center.x * cropView.m) + 50.0F, (float) (cropView.r.center.y * cropView.m) + 25.0F, paint);
            // With the round cap set earlier, a stroke width of 32 draws the centre point as a
            // filled disc about 32 px across.
            paint.setStrokeWidth(32f);
            canvas.drawPoint((float) (cropView.r.center.x * cropView.m), (float) (cropView.r.center.y * cropView.m), paint);
            // The view gets the original, unmarked bitmap before the Single succeeds with the
            // marked copy.
            RenviNorView.a(cropView, (Bitmap) bitmap);
            callback.onSuccess((bitmapDetections));
        }
    }
}
