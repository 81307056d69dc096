/*
 * Answers a dialog button click by posting an AutoWallpaperSaveTask for the stored activity and
 * auto wallpaper onto a Handler, so the work runs after this callback returns.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.os.Handler;

import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public final class AutoWallpaperConfirmListener implements DialogInterface.OnClickListener {
    public final AutoWallpaperActivity activity;
    public final AutoWallpaper autoWallpaper;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The no-argument Handler binds to the calling thread's Looper, so the task runs later on
        // this same thread; the button index i is ignored.
        new Handler().post(new AutoWallpaperSaveTask(activity, autoWallpaper));
    }

    public AutoWallpaperConfirmListener(AutoWallpaperActivity activity, AutoWallpaper autoWallpaper) {
        this.activity = activity;
        this.autoWallpaper = autoWallpaper;
    }
}
