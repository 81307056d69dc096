/*
 * Turns the bitmap emitted by the everyday update into a WorkManager Success result. The bitmap is
 * cast but not otherwise used, so every emitted bitmap maps to Success.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import android.graphics.Bitmap;

import androidx.work.ListenableWorker;

public final class EverydayBitmapMapper implements Function {
    public static final EverydayBitmapMapper INSTANCE = new EverydayBitmapMapper();

    @Override
    public Object apply(Object it) {
        return f(it);
    }

    public final Object f(Object it) {
        Bitmap bitmap = (Bitmap) it;
        return new ListenableWorker.Result.Success();
    }
}
