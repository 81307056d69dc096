package app.renvinor.internal;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

public final class RotateBitmapFunction implements f.a.a.e.e_2 {
    public final RenviNorView cropView;

    public RotateBitmapFunction(RenviNorView cropView) {
        this.cropView = cropView;
    }


    @Override
    public final Object f(Object obj) {
        // Casts the input to Bitmap and passes a new RotateBitmapTask to k_2.b.
        return f.a.a.b.k_2.b(new RotateBitmapTask(cropView, (Bitmap) obj));
    }
}
