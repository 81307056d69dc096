/*
 * Activates a stored profile as a WorkManager job. It loads the profile named by the "profile_id"
 * input, shows a progress notification, and then runs the home-screen, lock-screen and final
 * activation stages in order through an RxJava Single on the computation scheduler. Each stage
 * object is built with this worker, which gives it the public fields profile, wallpaperFile and
 * the counters as shared state. activateProfile runs ML Kit face and object detection on an image
 * and hands the outcome to a SmartCropCallback, and setWallpaperFromFile applies a decoded image
 * file as the device wallpaper.
 */
package com.caldanex.brirerio.background.workers;

import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;
import com.google.mlkit.vision.common.InputImage;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;

import app.background.callbacks.ActivateProfileErrorConsumer;
import app.background.callbacks.ActivateProfileFunction;
import app.background.callbacks.ActivateProfileResultConsumer;
import app.background.callbacks.ActivateWallpaperSubscriber;
import app.background.callbacks.BooleanResultMapper;
import app.background.callbacks.LockscreenProfileFunction;
import app.background.callbacks.SmartCropCallback;
import app.background.callbacks.SmartCropper;
import app.database.repository.ProfileRepository;
import app.brirerio.image.WallpaperSetter;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class ActivateProfileWorker extends RxWorker {

    public final static int DEFAULT_VALUE = 0;
    public int pendingCount = 0, progressCount = 0;

    public File wallpaperFile = null;
    public final ProfileRepository profileRepository;
    public final NotificationHelper progressNotifier;
    public Profile profile = null;

    public ActivateProfileWorker(final Context appContext, final WorkerParameters params) {
        super(appContext, params);
        profileRepository = new ProfileRepository(appContext);
        progressNotifier = new NotificationHelper(appContext, "profile_actions");

    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        // A missing input yields -1. Callers must pass the id of an existing profile, because the
        // result is used straight away by profile.getName().
        int profileId = getInputData().getInt("profile_id", -1);
        // This lookup and the notification run synchronously inside createWork, before subscribeOn
        // moves the chain to the computation scheduler.
        profile = profileRepository.dao.getProfileById(profileId);
        progressNotifier.showProgress(String.format(Locale.ENGLISH, getApplicationContext().getString(R.string.your_profile_activating), profile.getName()),
                getApplicationContext().getString(R.string.processing), profileId);

        //activate the home screen of profile
        ProfileWallpaper wallpaper = profile.getHomescreen();
        var subscriber = new ActivateWallpaperSubscriber(this, wallpaper,true);

        // flatMap puts the stages in order: the lock-screen stage starts only after the
        // home-screen Single succeeds, and ActivateProfileFunction only after that. doOnSuccess
        // and doOnError are side effects only. map turns the value into a Result, and
        // onErrorReturnItem turns any error into Failure, so the returned Single always succeeds.
        return Single.create(subscriber)
                .flatMap(new LockscreenProfileFunction(this))
                .flatMap(new ActivateProfileFunction(this))
                .doOnSuccess(new ActivateProfileResultConsumer(this,profileId))
                .doOnError(new ActivateProfileErrorConsumer(this,profileId))
                .map(BooleanResultMapper.INSTANCE)
                .onErrorReturnItem(new ListenableWorker.Result.Failure())
                .subscribeOn(Schedulers.computation());
    }

    public static void activateProfile(ActivateProfileWorker worker, SingleEmitter emitter, InputImage inputImage, String wallpaperCacheDir, boolean mHomeScreen) {
        SmartCropper smartCropper = new SmartCropper(inputImage, new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).build(),
                new ObjectDetectorOptions.Builder().setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE).enableMultipleObjects().build());
        smartCropper.detect();
        // This method never signals the emitter itself; the SmartCropCallback receives it together
        // with the cache directory and the screen flag.
        smartCropper.setListener(new SmartCropCallback(worker, wallpaperCacheDir, mHomeScreen, emitter));
    }

    /**
     * If the file cannot be decoded, this logs and throws an IOException. The wallpaper is not
     * changed.
     */
    public final void setWallpaperFromFile(String filePath) throws IOException {

        // Default options decode the file at full size; null means the file is missing or is not a
        // decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Log.d("ActivateProfileWorker", "SetWallpaperTask: Width:" + width + " Height:" + height);

            // Portrait and square images are set as fixed wallpapers, for example 1080x1920, where
            // width ≤ height. Landscape images such as 1920x1080 are set as scrollable wallpapers.
            if (width <= height) {
                WallpaperSetter.setFixedWallpaper(bitmap, getApplicationContext());
            } else {
                WallpaperSetter.setScrollableWallpaper(bitmap, getApplicationContext());
            }
            // The bitmap is recycled once the wallpaper is set, which frees its pixel memory at
            // once; it must not be used afterwards.
            if (!bitmap.isRecycled()) bitmap.recycle();
        } else {
            Log.d("ActivateProfileWorker", "SetWallpaperTask: Bitmap null");
            throw new IOException("SetWallpaperTask: Bitmap null");
        }
    }

}
