package app.renvinor.internal;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

/**
 * Maps each bitmap from the previous step to a new source running RotateTask on it, so the
 * transform follows the load.
 */
public final class TransformChainFunction implements f.a.a.e.e_2 {
    public final RenviNorView cropView;

    @Override
    public final Object f(Object obj) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = (Bitmap) obj;
        String tag = RenviNorView.f_3;
        Objects.requireNonNull(cropView);
        return f.a.a.b.k_2.b(new RotateTask(cropView, bitmap));
    }

    public TransformChainFunction(RenviNorView cropView) {
        this.cropView = cropView;
    }
}
