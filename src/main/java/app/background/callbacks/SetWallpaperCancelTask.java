/*
 * A Runnable that clears the notification posted under tag "push_notifications" with id 33,
 * through the context of the worker's notificationHelper.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

public final class SetWallpaperCancelTask implements Runnable {
    public final SetWallpaperWorker worker;

    public SetWallpaperCancelTask(SetWallpaperWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        SetWallpaperWorker worker = this.worker;
        String tag = SetWallpaperWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        // WallpaperNotificationTask cancels this same tag and id before it shows its own notice.
        NotificationManagerCompat.from(worker.notificationHelper.context).cancel("push_notifications", 33);
    }
}
