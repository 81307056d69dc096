/*
 * A Single source that runs BitmapUtils.transform with cropView.v, cropView.w and cropView.x and
 * emits the result. When all three are zero, the input bitmap passes through unchanged. A null
 * input, a null result or an exception fails the Single.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

import app.renvinor.internal.BitmapUtils;

public final class RotateTask implements SingleOnSubscribe {
    public final RenviNorView cropView;
    public final Bitmap bitmap;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(cropView);
        if (bitmap == null) {
            emitter.onError(new Throwable("bitmap before transformation is null"));
            return;
        }

        try {
            if (cropView.v != 0 || cropView.w != 0.0f || cropView.x != 0.0f) {
                bitmap = BitmapUtils.transform(cropView.getContext(), bitmap, cropView.v, cropView.w, cropView.x);
                // A null result becomes an error because RxJava does not allow null in onSuccess.
                if (bitmap == null) {
                    emitter.onError(new Throwable("bitmap after transformation is null"));
                    return;
                }
            }
            emitter.onSuccess(bitmap);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public RotateTask(RenviNorView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }
}
