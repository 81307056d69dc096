/*
 * Emits a rotated copy of a bitmap when subscribed to. A null input bitmap and a null rotated
 * bitmap both end as errors. ROTATION_0 passes the input through unchanged. Any exception while
 * creating the copy is sent to the emitter.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.BitmapRotation;

public final class RotateBitmapTask implements SingleOnSubscribe {
    public final RenviNorView cropView;
    public final Bitmap bitmap;

    public RotateBitmapTask(RenviNorView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Throwable throwable;
        boolean status = true;
        Bitmap originalBitmap = bitmap;
        RenviNorView renviNorView = cropView;

        if (originalBitmap == null) {
            throwable = new Throwable("bitmap before transformation is null");
            emitter.onError(throwable);
        } else {
            try {
                BitmapRotation rotation = renviNorView.A;
                // With no rotation the matrix step is skipped, so subscribers get the very same
                // bitmap instance rather than a new one.
                if (rotation == BitmapRotation.ROTATION_0) {
                    status = false;
                }

                if (status) {
                    Matrix matrix = new Matrix();
                    // postRotate takes degrees. For a value of 90, a 200x100 bitmap comes back as
                    // 100x200, because the copy is sized to the rotated bounds.
                    matrix.postRotate(rotation.k);
                    originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
                    if (originalBitmap == null) {
                        throwable = new Throwable("bitmap after transformation is null");
                        emitter.onError(throwable);
                        return;
                    }
                }
                emitter.onSuccess((originalBitmap));
            } catch (Exception e) {
                emitter.onError(e);
            }
        }
    }
}
