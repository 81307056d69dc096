/*
 * An RxJava mapping step that, for each incoming profile id, returns a Single that applies the
 * worker's lockscreen ProfileWallpaper through ActivateWallpaperSubscriber.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

public final class LockscreenProfileFunction implements Function {
    public final ActivateProfileWorker worker;

    public LockscreenProfileFunction(ActivateProfileWorker worker) {
        this.worker = worker;
    }

    @Override
    public Object apply(Object value) {
        return f(value);
    }

    public final Object f(Object value) {
        ActivateProfileWorker worker = this.worker;
        String profileId = (String) value;
        // The wallpaper comes from worker.profile at mapping time, not from the incoming id.
        // worker.profile must therefore be set before this step runs, or this line throws
        // NullPointerException.
        ProfileWallpaper lw = worker.profile.getLockscreen();
        return Single.create(new ActivateWallpaperSubscriber(worker, lw, false));
    }
}
