/*
 * A stateless Function, shared through its static instance, that maps each incoming value to a new
 * WorkManager success Result.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import android.graphics.Bitmap;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

public final class WorkerResultMapper implements Function {
    public static final WorkerResultMapper instance;

    static {
        instance = new WorkerResultMapper();
    }

    @Override
    public Object apply(Object value) {
        return f(value);
    }

    public final Object f(Object value) {
        // Any value that is not a Bitmap fails here with ClassCastException. The bitmap is not
        // read after the cast.
        Bitmap bitmap = (Bitmap) value;
        String tag = SetWallpaperWorker.TAG;
        // The no-argument Success carries empty output data.
        return new ListenableWorker.Result.Success();
    }
}
