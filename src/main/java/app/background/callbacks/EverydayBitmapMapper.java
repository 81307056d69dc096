package app.background.callbacks;

import android.graphics.Bitmap;

import androidx.work.ListenableWorker;

public final class EverydayBitmapMapper implements f.a.a.e.e_2 {
    public static final EverydayBitmapMapper INSTANCE = new EverydayBitmapMapper();

    @Override
    public final Object f(Object it) {
        Bitmap bitmap = (Bitmap) it;
        return new ListenableWorker.a.c_2();
    }
}
