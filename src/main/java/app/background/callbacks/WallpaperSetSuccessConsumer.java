/*
 * Runs when the wallpaper Single succeeds with its bitmap. It optionally deletes the source file,
 * shows a short confirmation toast, and schedules a notification about the change. The worker
 * supplies the application context, and the screen and bitmap are passed on to
 * WallpaperNotificationTask.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

import app.prefs.FileDeleter;
import app.wallpaper.viewmodel.ProfileViewModel;

public final class WallpaperSetSuccessConsumer implements Consumer {
    public final boolean deleteAfterSet;
    public final SetWallpaperWorker worker;
    public final String path;
    public final int screen;

    public WallpaperSetSuccessConsumer(boolean deleteAfterSet, SetWallpaperWorker setWallpaperWorker, String path, int screen) {
        this.deleteAfterSet = deleteAfterSet;
        this.worker = setWallpaperWorker;
        this.path = path;
        this.screen = screen;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        boolean deleteFile = this.deleteAfterSet;
        SetWallpaperWorker setWallpaperWorker = this.worker;
        String path = this.path;
        int screen = this.screen;
        Bitmap wallpaper = (Bitmap) obj;
        String tag = SetWallpaperWorker.TAG;
        Intrinsics.checkNotNullParameter(setWallpaperWorker, "this$0");
        Log.d(SetWallpaperWorker.TAG, Intrinsics.stringPlus("createWork: doOnSuccess = ", wallpaper));
        // Deletion happens only when it was requested and a path exists; a null path skips it even
        // if deletion was asked for.
        if (deleteFile && path != null) {
            FileDeleter fileDeleter = new FileDeleter(setWallpaperWorker.getApplicationContext());
            try {
                boolean result = fileDeleter.delete(path);
                Log.d(ProfileViewModel.TAG, Intrinsics.stringPlus("delete: final Status = ", Boolean.valueOf(result)));
                // Only a confirmed deletion triggers the deleted notification; a false result is
                // just logged.
                if (result) {
                    fileDeleter.notifyDeleted(path);
                } else {
                    Log.d(ProfileViewModel.TAG, "delete: unable to delete!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context = setWallpaperWorker.getApplicationContext();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.wallpaper_changed_success), 0).show();
        // The 300 ms delay on the main looper posts the notification shortly after the toast.
        new Handler(Looper.getMainLooper()).postDelayed(new WallpaperNotificationTask(setWallpaperWorker, screen, wallpaper), 300L);
    }
}
