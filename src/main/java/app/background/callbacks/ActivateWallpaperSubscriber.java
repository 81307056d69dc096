package app.background.callbacks;

import android.view.WindowManager;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

import app.prefs.FileDeleter;
import app.utils.image.screen.ScreenUtils;

/**
 * Resolves a file path for one profile wallpaper, either the home screen or the lock screen as
 * chosen by isLockscreen.
 */
public final class ActivateWallpaperSubscriber implements f.a.a.b.n_2 {
    public final ActivateProfileWorker worker;
    public final ProfileWallpaper profileWallpaper;
    public final boolean isLockscreen;

    /**
     * Emits the wallpaper's cropped path when it exists; otherwise downloads the original file
     * and hands it to WallpaperDownloadTarget.
     */
    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        ActivateProfileWorker worker = this.worker;
        ProfileWallpaper profileWallpaper = this.profileWallpaper;
        boolean isLockscreen = this.isLockscreen;

        // A null wallpaper fails the source with an error rather than emitting null.
        if (profileWallpaper == null) {
            f.a.a.f.e.d.a.a_2 singleEmitter = (f.a.a.f.e.d.a.a_2) emitter;
            if (!singleEmitter.o()) singleEmitter.a(new Throwable("profile wallpaper is null"));
        } else if (profileWallpaper.getCroppedPath() != null) {
            f.a.a.f.e.d.a.a_2 singleEmitter = (f.a.a.f.e.d.a.a_2) emitter;
            if (!singleEmitter.o()) singleEmitter.b(profileWallpaper.getCroppedPath());
        } else {
            WindowManager windowManager = (WindowManager) worker.f_3.getSystemService("window");
            // Screen width is stored in pendingCount and height in progressCount; code reading
            // these fields must treat them as pixel sizes.
            worker.pendingCount = ScreenUtils.getScreenWidth(windowManager);
            worker.progressCount = ScreenUtils.getScreenHeight(windowManager);

            FileDeleter deleter = new FileDeleter(worker.f_3);
            // worker.wallpaperFile is set before the request starts, so it is already in place
            // when WallpaperDownloadTarget runs.
            worker.wallpaperFile = deleter.getWallpaperFile();

            // WallpaperDownloadTarget gets the emitter, so on this path it, not this method, must
            // end the source.
            d.c.a.h_2 builder = d.c.a.c_2.e(worker.f_3)
                    .m()
                    .Z(profileWallpaper.getOriginalPath());

            //noinspection ConstantConditions
            builder.Q(new WallpaperDownloadTarget(worker, emitter, isLockscreen, deleter), null, builder, d.c.a.t.e_2.a);
        }
    }

    public ActivateWallpaperSubscriber(ActivateProfileWorker worker, ProfileWallpaper profileWallpaper, boolean isLockscreen) {
        this.worker = worker;
        this.profileWallpaper = profileWallpaper;
        this.isLockscreen = isLockscreen;
    }
}
