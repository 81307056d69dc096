package app.background.callbacks;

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
        i.q.b.e_2.e(worker, "this$0");
        new c.h.b.p_2(worker.notificationHelper.context).g.cancel("push_notifications", 33);
    }
}
