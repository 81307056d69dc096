package app.background.callbacks;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.util.Objects;

/**
 * The incoming profile id is ignored; the next step is built from the worker alone through
 * HomeLockWallpaperSubscriber.
 */
public final class ActivateProfileFunction implements f.a.a.e.e_2 {
    public final ActivateProfileWorker worker;

    public ActivateProfileFunction(ActivateProfileWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object f(Object value) {
        ActivateProfileWorker worker = this.worker;
        String profileId = (String) value;
        Objects.requireNonNull(worker);
        return new f.a.a.f.e.d.a<>(new HomeLockWallpaperSubscriber(worker));
    }
}
