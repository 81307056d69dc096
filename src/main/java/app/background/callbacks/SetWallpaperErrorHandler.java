package app.background.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

/**
 * On a failed wallpaper set, logs the error and, 300 ms later on the main looper, clears the entry
 * tagged "push_notifications" with id 33.
 */
public final class SetWallpaperErrorHandler implements f.a.a.e.c_2 {
    public final SetWallpaperWorker worker;

    public SetWallpaperErrorHandler(SetWallpaperWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void f(Object value) {
        SetWallpaperWorker worker = this.worker;
        Throwable t = (Throwable) value;
        String tag = SetWallpaperWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");
        Log.d(SetWallpaperWorker.TAG, i.q.b.e_2.j("createWork: doOnError = ", t));
        new Handler(Looper.getMainLooper())
                .postDelayed(new SetWallpaperCancelTask(worker), 300L);
    }
}
