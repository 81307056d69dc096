package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import android.graphics.Bitmap;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

/**
 * Holds no state, so one shared instance serves every call; the bitmap is discarded and a fresh
 * ListenableWorker.Result.Success is returned.
 */
public final class WorkerResultMapper implements Function {
    public static final WorkerResultMapper instance;

    static {
        instance = new WorkerResultMapper();
    }

    @Override
    public final Object apply(Object value) {
        Bitmap bitmap = (Bitmap) value;
        String tag = SetWallpaperWorker.TAG;
        return new ListenableWorker.Result.Success();
    }
}
