/*
 * Supplies, as an RxJava Single, the file path of one profile wallpaper for ActivateProfileWorker.
 * A wallpaper that already has a cropped path resolves at once with that path. Otherwise Glide
 * loads the original image as a bitmap, and a ProfileBitmapTarget holding the emitter is left to
 * complete the Single. Before that load starts, screen size values and a target file are written
 * onto the worker, and the worker is also handed to the target.
 */
package app.background.callbacks;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import android.view.WindowManager;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

import app.prefs.FileDeleter;
import app.prefs.display.ScreenUtils;
import android.content.Context;

public final class ActivateWallpaperSubscriber implements SingleOnSubscribe {
    public final ActivateProfileWorker worker;
    public final ProfileWallpaper profileWallpaper;
    /**
     * Only forwarded to ProfileBitmapTarget; the null and cropped-path branches do not read it.
     */
    public final boolean isLockscreen;

    /**
     * Emits the wallpaper's cropped path when it exists; otherwise downloads the original file
     * and hands it to WallpaperDownloadTarget.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        ActivateProfileWorker worker = this.worker;
        ProfileWallpaper profileWallpaper = this.profileWallpaper;
        boolean isLockscreen = this.isLockscreen;

        // A missing wallpaper fails the Single instead of emitting null. Each isDisposed check
        // skips delivery to a subscriber that has already gone.
        if (profileWallpaper == null) {
            SingleEmitter singleEmitter = (SingleEmitter) emitter;
            if (!singleEmitter.isDisposed()) singleEmitter.onError(new Throwable("profile wallpaper is null"));
        } else if (profileWallpaper.getCroppedPath() != null) {
            SingleEmitter singleEmitter = (SingleEmitter) emitter;
            if (!singleEmitter.isDisposed()) singleEmitter.onSuccess(profileWallpaper.getCroppedPath());
        } else {
            WindowManager windowManager = (WindowManager) worker.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Screen width is stored in pendingCount and screen height in progressCount. Both are
            // written before the Glide request is started.
            worker.pendingCount = ScreenUtils.getScreenWidth(windowManager);
            worker.progressCount = ScreenUtils.getScreenHeight(windowManager);

            // FileDeleter provides the destination file, which is recorded on the worker. The same
            // FileDeleter instance is also passed to the target.
            FileDeleter deleter = new FileDeleter(worker.getApplicationContext());
            worker.wallpaperFile = deleter.getFile();

            RequestBuilder<Bitmap> builder = Glide.with(worker.getApplicationContext())
                    .asBitmap()
                    .load(profileWallpaper.getOriginalPath());

            //noinspection ConstantConditions
            builder.into(new ProfileBitmapTarget(worker, emitter, isLockscreen, deleter));
        }
    }

    public ActivateWallpaperSubscriber(ActivateProfileWorker worker, ProfileWallpaper profileWallpaper, boolean isLockscreen) {
        this.worker = worker;
        this.profileWallpaper = profileWallpaper;
        this.isLockscreen = isLockscreen;
    }
}
