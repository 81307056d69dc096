/*
 * Backs profile screens. It removes a profile's cropped screen images from storage before deleting
 * the profile row on the database write executor. It also reads the device's current home and lock
 * screen wallpapers as bitmaps. The profiles and bitmaps LiveData are created here and reset to
 * null in onCleared.
 */
package app.wallpaper.viewmodel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.Profile;

import app.database.repository.ProfileRepository;
import app.database.repository.ProfileDeleteTask;
import app.prefs.FileDeleter;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProfileViewModel extends AndroidViewModel {
    public static final String TAG = "m0";

    public final ProfileRepository profileRepository;

    public final MutableLiveData<Profile> profiles;
    public final MutableLiveData<List<Bitmap>> bitmaps;

    public ProfileViewModel(Application application) {
        super(application);
        profiles = new MutableLiveData<>();
        bitmaps = new MutableLiveData<>();
        profileRepository = new ProfileRepository(application);
    }


    @Override
    protected void onCleared() {
        // Both LiveData are reset to null when the view model is destroyed.
        profiles.postValue(null);
        bitmaps.postValue(null);
    }

    /**
     * A null path is ignored. notifyDeleted runs only when FileDeleter reports success. An
     * exception is printed and swallowed, so one failed file delete does not stop deleteProfile
     * from removing the row.
     */
    public final void deleteFile(String path) {
        if (path == null) return;
        FileDeleter deleter = new FileDeleter(getApplication());
        try {
            boolean status = deleter.delete(path);
            Log.d(TAG, "delete: final Status = " + status);
            if (status)
                deleter.notifyDeleted(path);
            else
                Log.d(TAG, "delete: unable to delete!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The cropped files of both screens are deleted before the profile is handed to
     * ProfileDeleteTask on the write executor. A missing screen is skipped.
     */
    public void deleteProfile(Profile profile) {
        if (profile.getHomescreen() != null)
            deleteFile(profile.getHomescreen().getCroppedPath());
        if (profile.getLockscreen() != null)
            deleteFile(profile.getLockscreen().getCroppedPath());
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new ProfileDeleteTask(profileRepository, profile));
    }

    /**
     * Returns the home bitmap and, on Android N and later, a second bitmap decoded from a
     * wallpaper file. The list can be empty when the manager is unavailable. It is null when a
     * lock wallpaper exists but READ_EXTERNAL_STORAGE is not granted.
     */
    public List<Bitmap> getCurrentWallpapers() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        @SuppressLint("ServiceCast")
        WallpaperManager wallpaperManager = (WallpaperManager) getApplication().getSystemService(Context.WALLPAPER_SERVICE);
        //get the home and lock screen pictures
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (wallpaperManager != null) {
                @SuppressLint("MissingPermission")
                Drawable homeBitmap = wallpaperManager.peekDrawable();
                if (homeBitmap != null) {
                    Bitmap bitmap = ((BitmapDrawable) homeBitmap).getBitmap();
                    bitmaps.add(bitmap);
                }

                // Stays null unless a wallpaper file is opened below, and the null case skips the
                // second bitmap.
                ParcelFileDescriptor parcelFileDescriptor = null;
                // A lock id of -1 means no wallpaper is set for the lock screen alone. The system
                // wallpaper file is then read instead, so the second bitmap shows the home image.
                int id = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK);
                if (id != -1) {
                    try {
                        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            parcelFileDescriptor = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
                        } else {
                            // Returning null here also discards the home bitmap already collected,
                            // so callers must handle a null list as well as a short one.
                            return null;
                        }
                    } catch (Throwable throwable) {
                        // Any failure is logged and leaves the descriptor null, so only the home
                        // bitmap is returned.
                        Log.e("LockScreen", "Failed to Access Image Uri", throwable);
                    }
                } else {
                    try {
                        parcelFileDescriptor = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                    } catch (Throwable throwable) {
                        Log.e("LockScreen", "Failed to Access Image Uri", throwable);
                    }
                }
                // Decoding happens before close because decodeFileDescriptor reads from the open
                // descriptor. The descriptor is closed once the bitmap is built.
                if (parcelFileDescriptor != null) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    Bitmap lockBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    bitmaps.add(lockBitmap);
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //older versions only have the home screen wallpaper
            if (wallpaperManager != null) {
                // getWallpaperFile needs API 24, so older versions return one bitmap: the current
                // drawable, or the built-in one when there is none.
                @SuppressLint("MissingPermission")
                Drawable homeBitmap = wallpaperManager.peekDrawable();
                Bitmap bitmap;
                if (homeBitmap != null) {
                    bitmap = ((BitmapDrawable) homeBitmap).getBitmap();
                } else {
                    /* fall back to the built-in wallpaper */
                    Drawable wallpaperDrawable = wallpaperManager.getBuiltInDrawable();
                    bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }


}
