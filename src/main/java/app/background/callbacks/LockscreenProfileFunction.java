package app.background.callbacks;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

/**
 * The incoming id is ignored; the worker's lockscreen wallpaper is wrapped in an
 * ActivateWallpaperSubscriber with false as its flag.
 */
public final class LockscreenProfileFunction implements f.a.a.e.e_2 {
    public final ActivateProfileWorker worker;

    public LockscreenProfileFunction(ActivateProfileWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object f(Object value) {
        ActivateProfileWorker worker = this.worker;
        String profileId = (String) value;
        ProfileWallpaper lw = worker.profile.getLockscreen();
        return f.a.a.b.k_2.b(new ActivateWallpaperSubscriber(worker, lw, false));
    }
}
