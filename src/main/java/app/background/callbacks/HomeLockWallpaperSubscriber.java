/*
 * Applies the cropped wallpapers of the worker's profile and reports the result as a
 * Single<Boolean>. The homescreen image goes through the worker's setWallpaperFromFile. The
 * lockscreen image is decoded from its file and passed as a bitmap to WallpaperSetter. An
 * undecodable lockscreen file and an IOException both emit false rather than an error.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

import java.io.IOException;

import app.brirerio.image.WallpaperSetter;

/**
 * Sets the profile's cropped homescreen and lockscreen wallpapers and emits whether it succeeded.
 */
public final class HomeLockWallpaperSubscriber implements SingleOnSubscribe {
    public final ActivateProfileWorker worker;

    public HomeLockWallpaperSubscriber(ActivateProfileWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        ActivateProfileWorker writer = this.worker;
        ProfileWallpaper homescreen = writer.profile.getHomescreen();
        ProfileWallpaper lockscreen = writer.profile.getLockscreen();

        try {
            // Either wallpaper may be null and is then skipped; a profile with neither one emits
            // true.
            if (homescreen != null) {
                String path = homescreen.getCroppedPath();
                // The homescreen is set before the lockscreen, so a later lockscreen failure
                // leaves the homescreen change in place.
                writer.setWallpaperFromFile(path);
            }

            if (lockscreen != null) {
                String path = lockscreen.getCroppedPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile returns null for a missing or undecodable file. That case is
                // logged and emits FALSE.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    WallpaperSetter.setLockScreenWallpaper(bitmap, writer.getApplicationContext());
                    // The decoded bitmap is recycled once the lockscreen has been set.
                    if (!bitmap.isRecycled()) bitmap.recycle();
                } else {
                    Log.d("ActivateProfileWorker", "SetWallpaperTask: Bitmap null");
                    if (!it.isDisposed()) it.onSuccess(Boolean.FALSE);
                    // Returning here skips the TRUE emission below, so the Single receives exactly
                    // one value.
                    return;
                }

            }
            SingleEmitter emitter = (SingleEmitter) it;
            if (!emitter.isDisposed()) emitter.onSuccess(Boolean.TRUE);
        } catch (IOException e) {
            SingleEmitter emitter = (SingleEmitter) it;
            if (!emitter.isDisposed()) emitter.onSuccess(Boolean.FALSE);
        }
    }
}
