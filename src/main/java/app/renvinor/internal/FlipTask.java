package app.renvinor.internal;

import android.graphics.Bitmap;
import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.BitmapFlip;

import java.util.Objects;

import app.renvinor.internal.BitmapUtils;

/**
 * Applies the vertical and horizontal flips selected on the view, then emits the bitmap.
 */
public final class FlipTask implements f.a.a.b.n_2 {
    public final RenviNorView cropView;
    public final Bitmap bitmap;

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(cropView);
        if (bitmap == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("bitmap after transformation is null"));
            return;
        }

        Log.d(RenviNorView.f_3, "flipImageTask: v = " + cropView.z);
        Log.d(RenviNorView.f_3, "flipImageTask: h = " + cropView.y);
        try {
            // With neither flag set, the input bitmap is emitted unchanged.
            if (cropView.y || cropView.z) {
                // Flipping both axes gives a half turn either way, so the order of the two flips
                // does not change the result.
                if (cropView.z) {
                    bitmap = BitmapUtils.flip(bitmap, BitmapFlip.FLIP_VERTICAL);
                    Log.d(RenviNorView.f_3, "flipImageTask: VERTICAL");
                }
                if (cropView.y) {
                    bitmap = BitmapUtils.flip(bitmap, BitmapFlip.FLIP_HORIZONTAL);
                    Log.d(RenviNorView.f_3, "flipImageTask: HORIZONTAL");
                }
            }
            ((f.a.a.f.e.d.a.a_2) emitter).b(bitmap);
        } catch (Exception e) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(e);
        }
    }

    public FlipTask(RenviNorView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }
}
