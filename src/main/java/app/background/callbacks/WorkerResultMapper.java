package app.background.callbacks;

import android.graphics.Bitmap;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

/**
 * Holds no state, so one shared instance serves every call; the bitmap is discarded and a fresh
 * ListenableWorker.a.c_2 is returned.
 */
public final class WorkerResultMapper implements f.a.a.e.e_2 {
    public static final WorkerResultMapper instance;

    static {
        instance = new WorkerResultMapper();
    }

    @Override
    public final Object f(Object value) {
        Bitmap bitmap = (Bitmap) value;
        String tag = SetWallpaperWorker.TAG;
        return new ListenableWorker.a.c_2();
    }
}
