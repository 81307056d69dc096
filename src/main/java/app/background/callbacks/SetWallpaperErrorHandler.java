/*
 * Error consumer for the set-wallpaper stream. It logs the throwable and then runs
 * SetWallpaperCancelTask to remove the push_notifications notification with id 33.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

public final class SetWallpaperErrorHandler implements Consumer {
    public final SetWallpaperWorker worker;

    public SetWallpaperErrorHandler(SetWallpaperWorker worker) {
        this.worker = worker;
    }

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        SetWallpaperWorker worker = this.worker;
        Throwable t = (Throwable) value;
        String tag = SetWallpaperWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        // stringPlus appends the throwable's toString, so the log shows its class and message but
        // no stack trace.
        Log.d(SetWallpaperWorker.TAG, Intrinsics.stringPlus("createWork: doOnError = ", t));
        // The main-looper Handler runs the cancel 300 ms later on the main thread, whichever
        // thread delivered the error.
        new Handler(Looper.getMainLooper())
                .postDelayed(new SetWallpaperCancelTask(worker), 300L);
    }
}
