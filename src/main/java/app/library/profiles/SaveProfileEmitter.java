/*
 * Saves the two current wallpapers as PNG files and records them as a new profile; it is meant to
 * run on a background scheduler. On subscribe it checks for exactly two bitmaps and writes each
 * under a random name in the FileDeleter directory. Only when both writes succeed does it build a
 * Profile and queue the insert on the database write executor. Success emits true, and any failure
 * emits an error with a message.
 */
package app.library.profiles;

import android.graphics.Bitmap;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

import app.database.repository.ProfileRepository;
import app.database.repository.ProfileInsertTask;
import app.prefs.FileDeleter;
import app.brirerio.image.ImageSaver;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class SaveProfileEmitter implements ObservableOnSubscribe<Boolean> {
    public final ProfilesFragment fragment;
    public final List<Bitmap> bitmaps;

    public SaveProfileEmitter(ProfilesFragment fragment, List<Bitmap> bitmaps) {
        this.fragment = fragment;
        this.bitmaps = bitmaps;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {

        // Anything but two bitmaps, an empty list included, fails before any file is written.
        if (bitmaps.size() != 2) {

            Throwable throwable = new Throwable("wallpapers size is inconsistent");
            emitter.onError(throwable);
            return;

        }

        // Index 0 is treated as the home screen and index 1 as the lock screen.
        Bitmap lockBitmap = bitmaps.get(1);
        Bitmap homeBitmap = bitmaps.get(0);

        FileDeleter fileDeleter = new FileDeleter(fragment.getContext());
        File directory = fileDeleter.getDirectory();

        // A random UUID per file keeps names apart, giving lock_<uuid>.png beside home_<uuid>.png.
        String lockPath = directory + File.separator + "lock_"
                + UUID.randomUUID() + ".png";

        File lockFile = new File(lockPath);

        boolean isLockSaved = ImageSaver.saveBitmapToFile(lockBitmap, lockFile);

        String homePath = directory + File.separator + "home_"
                + UUID.randomUUID() + ".png";

        File homeFile = new File(homePath);

        // Both writes are attempted even if the first fails; the results are checked only
        // afterwards.
        boolean isHomeSaved = ImageSaver.saveBitmapToFile(homeBitmap, homeFile);

        if (isLockSaved && isHomeSaved) {

            Random random = new Random();


            Profile profile = new Profile();

            // The same path fills all three path arguments of each ProfileWallpaper.
            profile.setLockscreen(new ProfileWallpaper(lockPath, lockPath, lockPath, true));

            profile.setHomescreen(new ProfileWallpaper(homePath, homePath, homePath, true));

            // nextInt(999) gives 0 to 998, as in "Profile - 417", so two profiles can share a
            // name.
            profile.setName("Profile - " + random.nextInt(999));

            // Each timestamp is epoch milliseconds as text, read by its own call, so the two can
            // differ by a tick.
            profile.setModifiedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));

            profile.setCreatedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));

            ProfileRepository repository = fragment.viewModel.profileRepository;

            // The insert is only submitted here, so the true below is emitted before the row is
            // written.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new ProfileInsertTask(repository, profile));

            emitter.onNext(true);

        } else {

            Throwable throwable = new Throwable("unable to save images in storage");

            emitter.onError(throwable);

        }

        // After onError the emitter is already terminated and RxJava drops this call, so only the
        // success path completes.
        emitter.onComplete();
    }
}
