/*
 * A Runnable that replaces the worker's push_notifications notification (id 33) with a success
 * notice. It builds a title and a subtitle that says where the wallpaper was applied, then shows
 * them with the given bitmap through notificationHelper.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

import java.util.Arrays;

public final class WallpaperNotificationTask implements Runnable {
    public final SetWallpaperWorker worker;
    /**
     * 0 maps to the homescreen string, 1 to lockscreen and 2 to both. Any other value puts an
     * empty string into the subtitle.
     */
    public final int destination;
    public final Bitmap bitmap;

    public WallpaperNotificationTask(SetWallpaperWorker worker, int destination, Bitmap bitmap) {
        this.worker = worker;
        this.destination = destination;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        SetWallpaperWorker worker = this.worker;
        int destination = this.destination;
        Bitmap bitmap = this.bitmap;
        String tag = SetWallpaperWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");

        // The earlier notification with this tag and id is cancelled before the success notice is
        // shown.
        NotificationManagerCompat.from(worker.notificationHelper.context).cancel("push_notifications", 33);
        String title = worker.getApplicationContext().getString(R.string.wallpaper_changed_success);
        String message = worker.getApplicationContext().getString(R.string.wallpaper_updated);
        Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026string.wallpaper_updated)");
        // Nested ternary that picks the resource string for destination. Each branch reads the
        // string only when it is chosen.
        Object[] arr = new Object[]{
                destination != 0 ? destination != 1 ? destination != 2 ? "" : worker.getApplicationContext().getString(R.string.both) : worker.getApplicationContext().getString(R.string.lockscreen) : worker.getApplicationContext().getString(R.string.homescreen)
        };
        // wallpaper_updated is used as a format pattern with a single argument. Example:
        // destination 1 inserts the lockscreen string.
        String subtitle = String.format(message, Arrays.copyOf(arr, arr.length));
        Intrinsics.checkNotNullExpressionValue(subtitle, "java.lang.String.format(format, *args)");
        worker.notificationHelper.showNotification(title, subtitle, bitmap);
    }
}
