/*
 * Drives a wallpaper change from the work input. createWork shows a progress notification and
 * reads the URL, the target screen and a delete flag. It then builds a Single from a
 * WallpaperLoadEmitter, and a success goes to WallpaperSetSuccessConsumer along with those same
 * values. Errors pass through SetWallpaperErrorHandler and are then replaced by Result.Success,
 * with the work subscribed on the computation pool.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.caldanex.brirerio.R;

import app.background.callbacks.SetWallpaperErrorHandler;
import app.background.callbacks.WallpaperLoadEmitter;
import app.background.callbacks.WallpaperSetSuccessConsumer;
import app.background.callbacks.WorkerResultMapper;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SetWallpaperWorker extends RxWorker {
    public static final String TAG;
    public final NotificationHelper notificationHelper;

    static {
        String simpleName = SetWallpaperWorker.class.getSimpleName();
        TAG = simpleName;
    }

    @Override
    public Single<Result> createWork() {
        String header = this.getApplicationContext().getString(R.string.setting_wallpaper_header);
        String message = this.getApplicationContext().getString(R.string.changing_current_wallpaper);
        this.notificationHelper.showProgress(header, message, 33);
        String wallpaperUrl = this.getInputData().getString("wallpaper_url");
        // which_screen defaults to -1 when absent. The emitter and the success consumer both
        // receive it unchanged.
        int whichScreen = this.getInputData().getInt("which_screen", -1);
        // This reads the raw map instead of calling getBoolean, so a missing key and a non-Boolean
        // value both default to true. An absent key gives null, which fails instanceof and sets
        // true, while a stored false is kept as false.
        Object deleteRequiredValue = this.getInputData().getKeyValueMap().get("delete_required");
        boolean deleteRequired;
        if (deleteRequiredValue instanceof Boolean) {
            deleteRequired = (Boolean) deleteRequiredValue;
        } else {
            deleteRequired = true;
        }

        WallpaperLoadEmitter loadEmitter = new WallpaperLoadEmitter(wallpaperUrl, whichScreen, this);
        Single<Result> work = Single.create(loadEmitter).doOnError(new SetWallpaperErrorHandler(this)).doOnSuccess(new WallpaperSetSuccessConsumer(deleteRequired, this, wallpaperUrl, whichScreen)).map(WorkerResultMapper.instance).onErrorReturnItem(new Result.Success()).subscribeOn(Schedulers.computation());
        return work;
    }

    public SetWallpaperWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.notificationHelper = new NotificationHelper(appContext, "push_notifications");
    }
}
