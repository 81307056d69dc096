/*
 * A Single source that flips the bitmap according to two flags on the view, cropView.z for
 * vertical and cropView.y for horizontal, then emits the result. With neither flag set, the input
 * bitmap is emitted unchanged. A null input or any exception thrown during flipping fails the
 * Single.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.BitmapFlip;

import java.util.Objects;

import app.renvinor.internal.BitmapUtils;

public final class FlipTask implements SingleOnSubscribe {
    public final RenviNorView cropView;
    public final Bitmap bitmap;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(cropView);
        if (bitmap == null) {
            emitter.onError(new Throwable("bitmap after transformation is null"));
            return;
        }

        Log.d(RenviNorView.f_3, "flipImageTask: v = " + cropView.z);
        Log.d(RenviNorView.f_3, "flipImageTask: h = " + cropView.y);
        try {
            if (cropView.y || cropView.z) {
                // When both flags are set, the two flips together equal a 180° turn, so their
                // order does not change the result.
                if (cropView.z) {
                    bitmap = BitmapUtils.flip(bitmap, BitmapFlip.FLIP_VERTICAL);
                    Log.d(RenviNorView.f_3, "flipImageTask: VERTICAL");
                }
                if (cropView.y) {
                    bitmap = BitmapUtils.flip(bitmap, BitmapFlip.FLIP_HORIZONTAL);
                    Log.d(RenviNorView.f_3, "flipImageTask: HORIZONTAL");
                }
            }
            emitter.onSuccess(bitmap);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public FlipTask(RenviNorView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }
}
