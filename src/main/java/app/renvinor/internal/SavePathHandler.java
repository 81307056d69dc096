package app.renvinor.internal;

import com.steelkiwi.renvinor.RenviNorView;

import java.io.IOException;

public final class SavePathHandler implements f.a.a.e.c_2 {
    public final RenviNorView cropView;

    public SavePathHandler(RenviNorView cropView) {
        this.cropView = cropView;
    }

    @Override
    public final void f(Object obj) throws IOException {
        // The incoming value must be a String, otherwise the cast throws.
        cropView.C.b(((String) obj));
    }
}
