package app.background.callbacks;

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

/**
 * Crops the file at path, saves the result, deletes the source file and stores the cropped path on
 * the profile's home or lock screen.
 */
public class SmartCropCallback implements SmartCropper.CropListener {
    public final f.a.a.b.l_2 callback;
    public final boolean isHomescreen;
    public final ActivateProfileWorker worker;
    public final String path;

    public SmartCropCallback(ActivateProfileWorker worker, String path, boolean isHomescreen, f.a.a.b.l_2 callback) {
        this.worker = worker;
        this.path = path;
        this.isHomescreen = isHomescreen;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CropConfig cropConfig) {
        Log.d("ActivateProfileWorker", "OnSuccessCrop: ");
        System.gc();
        try {
            // The same two worker counts are used here as in ProfileBitmapTarget's height check.
            Bitmap cropped = BitmapCropper.crop(
                    new FileInputStream(path),
                    cropConfig.focus,
                    worker.pendingCount,
                    worker.progressCount,
                    false,
                    cropConfig.cropStyle
            );
            if (cropped != null) {
                String croppedPath = new FileDeleter(worker.appContext).getCroppedPath();
                boolean isSaved = ImageSaver.saveBitmapToFile(cropped, new File(croppedPath));

                // deleteFile runs before isSaved is checked, so the source is removed even when
                // the save failed. Both must succeed for the path to be stored.
                if (new FileDeleter(worker.appContext).deleteFile(path)
                        && isSaved) {
                    // store the cropped path on the matching screen of the profile
                    Profile profile = worker.profile;
                    ProfileWallpaper wallpaper;
                    if (isHomescreen) {
                        wallpaper = profile.getHomescreen();
                    } else {
                        wallpaper = profile.getLockscreen();
                    }
                    // A profile with no wallpaper on this screen still reports croppedPath through
                    // callback.b, but the repository is not updated.
                    if (wallpaper != null) {
                        wallpaper.setCroppedPath(croppedPath);
                        Profile currentProfile = worker.profile;
                        if (isHomescreen) {
                            currentProfile.setHomescreen(wallpaper);
                        } else {
                            currentProfile.setLockscreen(wallpaper);
                        }
                        worker.profileRepository.update(worker.profile);
                    }
                    if (!((f.a.a.f.e.d.a.a_2) callback).o()) ((f.a.a.f.e.d.a.a_2) callback).b(croppedPath);
                } else {
                    if (!((f.a.a.f.e.d.a.a_2) callback).o())
                        ((f.a.a.f.e.d.a.a_2) callback).a(new Throwable("unable to save smart crop image!"));
                }
            } else {
                if (!((f.a.a.f.e.d.a.a_2) callback).o())
                    ((f.a.a.f.e.d.a.a_2) callback).a(new Throwable("smart cropped bitmap is null"));
            }
            // Recycled on every path that produced a bitmap, once saving is done with it.
            if (cropped != null && !cropped.isRecycled()) {
                cropped.recycle();
            }
            System.gc();
        } catch (IOException e) {
            if (!((f.a.a.f.e.d.a.a_2) callback).o()) ((f.a.a.f.e.d.a.a_2) callback).a(e);
            System.gc();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.d("ActivateProfileWorker", "OnFailureCrop: ");
        System.gc();
        if (!((f.a.a.f.e.d.a.a_2) callback).o()) ((f.a.a.f.e.d.a.a_2) callback).a(throwable);
    }
}
