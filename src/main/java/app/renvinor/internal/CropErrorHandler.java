package app.renvinor.internal;

import com.steelkiwi.renvinor.RenviNorView;

public final class CropErrorHandler implements f.a.a.e.c_2 {
    public final RenviNorView cropView;

    public CropErrorHandler(RenviNorView cropView) {
        this.cropView = cropView;
    }

    @Override
    public final void f(Object throwable) {
        // The incoming value must be a Throwable; it is passed on to cropView.C.
        cropView.C.a(((Throwable) throwable));
    }
}
