/*
 * Receives the result of a smart-crop analysis of the image file at path. On success it crops that
 * file around the config's focus using the config's crop style, saves the result to a new cropped
 * path and deletes the source. If the save and the delete both succeed, it stores the cropped path
 * on the profile's homescreen or lockscreen wallpaper, updates the profile through the DAO and
 * emits the path. A null crop, a failed step, an IOException or a crop failure ends the emitter
 * with an error, each checked with isDisposed first.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.SingleEmitter;
import android.graphics.Bitmap;
import android.util.Log;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.model.CropConfig;
import app.prefs.FileDeleter;
import app.brirerio.image.BitmapCropper;
import app.brirerio.image.ImageSaver;

public class SmartCropCallback implements SmartCropper.CropListener {
    public final SingleEmitter callback;
    public final boolean isHomescreen;
    public final ActivateProfileWorker worker;
    /**
     * The source image file; it is read for the crop and then deleted.
     */
    public final String path;

    public SmartCropCallback(ActivateProfileWorker worker, String path, boolean isHomescreen, SingleEmitter callback) {
        this.worker = worker;
        this.path = path;
        this.isHomescreen = isHomescreen;
        this.callback = callback;
    }

    @Override
    public void onCropSuccess(CropConfig cropConfig) {
        onSuccess(cropConfig);
    }

    public void onSuccess(CropConfig cropConfig) {
        Log.d("ActivateProfileWorker", "OnSuccessCrop: ");
        System.gc();
        try {
            // The same two worker counts are used here as in ProfileBitmapTarget's height check.
            // Height first: the cropper's aspectX is the long side of a portrait screen (16 of 9:16).
            Bitmap cropped = BitmapCropper.crop(
                    new FileInputStream(path),
                    cropConfig.focus,
                    worker.progressCount,
                    worker.pendingCount,
                    false,
                    cropConfig.cropStyle
            );
            if (cropped != null) {
                String croppedPath = new FileDeleter(worker.getApplicationContext()).getCroppedPath();
                // The save result is kept here but checked only after the source deletion below.
                boolean isSaved = ImageSaver.saveBitmapToFile(cropped, new File(croppedPath));

                // delete is evaluated first, so the source file is removed even when saving
                // failed. When either step fails the emitter gets an error, and a crop file that
                // was saved is not stored on the profile.
                if (new FileDeleter(worker.getApplicationContext()).delete(path)
                        && isSaved) {
                    // store the cropped path on the matching screen of the profile
                    Profile profile = worker.profile;
                    ProfileWallpaper wallpaper;
                    if (isHomescreen) {
                        wallpaper = profile.getHomescreen();
                    } else {
                        wallpaper = profile.getLockscreen();
                    }
                    // A profile with no wallpaper for this screen is not updated, yet success is
                    // still emitted with the path.
                    if (wallpaper != null) {
                        wallpaper.setCroppedPath(croppedPath);
                        // worker.profile is read again; setting the wallpaper back on it and
                        // calling update stores the new cropped path.
                        Profile currentProfile = worker.profile;
                        if (isHomescreen) {
                            currentProfile.setHomescreen(wallpaper);
                        } else {
                            currentProfile.setLockscreen(wallpaper);
                        }
                        worker.profileRepository.dao.update(worker.profile);
                    }
                    if (!callback.isDisposed()) callback.onSuccess(croppedPath);
                } else {
                    if (!callback.isDisposed())
                        callback.onError(new Throwable("unable to save smart crop image!"));
                }
            } else {
                if (!callback.isDisposed())
                    callback.onError(new Throwable("smart cropped bitmap is null"));
            }
            // A non-null crop is recycled on both the success and the error branches once its file
            // outcome is known, which frees its pixel memory.
            if (cropped != null && !cropped.isRecycled()) {
                cropped.recycle();
            }
            System.gc();
        } catch (IOException e) {
            if (!callback.isDisposed()) callback.onError(e);
            System.gc();
        }
    }

    @Override
    public void onCropFailure(Throwable throwable) {
        onFailure(throwable);
    }

    public void onFailure(Throwable throwable) {
        Log.d("ActivateProfileWorker", "OnFailureCrop: ");
        System.gc();
        // A failure from the cropper reaches the emitter unchanged.
        if (!callback.isDisposed()) callback.onError(throwable);
    }
}
