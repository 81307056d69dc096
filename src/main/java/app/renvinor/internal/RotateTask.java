package app.renvinor.internal;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

import app.renvinor.internal.BitmapUtils;

/**
 * Applies the transform driven by v, w and x, then emits the bitmap. A null bitmap before or after
 * is reported as an error.
 */
public final class RotateTask implements f.a.a.b.n_2 {
    public final RenviNorView cropView;
    public final Bitmap bitmap;

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(cropView);
        if (bitmap == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("bitmap before transformation is null"));
            return;
        }

        try {
            // When v, w and x are all zero, the transform is skipped and the input is emitted
            // unchanged.
            if (cropView.v != 0 || cropView.w != 0.0f || cropView.x != 0.0f) {
                bitmap = BitmapUtils.transform(cropView.getContext(), bitmap, cropView.v, cropView.w, cropView.x);
                // A null result is reported as an error instead of being emitted.
                if (bitmap == null) {
                    ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("bitmap after transformation is null"));
                    return;
                }
            }
            ((f.a.a.f.e.d.a.a_2) emitter).b(bitmap);
        } catch (Exception e) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(e);
        }
    }

    public RotateTask(RenviNorView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }
}
