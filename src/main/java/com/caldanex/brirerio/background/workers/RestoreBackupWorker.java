/*
 * Restores backed-up favourites in the background. The constructor gathers the favourite,
 * collection and profile repositories, the Firebase auth instance, preferences and a key read from
 * native code. createWork shows a progress notification and runs a RestoreBackupTask over this
 * worker on the io pool. Errors and successes each go to their own consumer, and any error ends as
 * Result.Success.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.google.firebase.auth.FirebaseAuth;

import app.background.callbacks.RestoreBackupErrorConsumer;
import app.background.callbacks.RestoreBackupMapper;
import app.background.callbacks.RestoreBackupSuccessConsumer;
import app.background.callbacks.RestoreBackupTask;
import app.database.repository.FavCollectionRepository;
import app.database.repository.FavWallpaperRepository;
import app.database.repository.ProfileRepository;
import app.prefs.PreferenceStore;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RestoreBackupWorker extends RxWorker {
    public static final String TAG;
    public final FavWallpaperRepository repositoryFav;
    public final FavCollectionRepository repositoryCol;
    public final ProfileRepository repositoryProf;
    public final FirebaseAuth auth;
    public final String supabaseKey;
    public final PreferenceStore appConfig;
    public final NotificationHelper notificationHelper;

    static {
        String simpleName = RestoreBackupWorker.class.getSimpleName();
        TAG = simpleName;
        // This must run before any instance is built, because the constructor calls the native
        // getSupabaseKey. If the "keys" library is not loaded, that call throws
        // UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    @Override
    public Single<Result> createWork() {
        // order_id is read without a default, so it is null when the input lacks it.
        // RestoreBackupTask receives it unchanged.
        String orderId = this.getInputData().getString("order_id");
        this.notificationHelper.showProgress("Restoring Favourites", "syncing previous backed up favourites", 11);
        RestoreBackupTask restoreTask = new RestoreBackupTask(orderId, this);
        // onErrorReturnItem comes after doOnError, so the error consumer still sees the failure
        // before it is turned into Result.Success.
        Single<Result> work = Single.create(restoreTask).doOnError(new RestoreBackupErrorConsumer(this)).doOnSuccess(new RestoreBackupSuccessConsumer(this)).map(RestoreBackupMapper.INSTANCE).onErrorReturnItem(new Result.Success()).subscribeOn(Schedulers.io());
        return work;
    }

    public final native String getSupabaseKey();

    public RestoreBackupWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.repositoryFav = new FavWallpaperRepository(appContext);
        this.repositoryCol = new FavCollectionRepository(appContext);
        this.repositoryProf = new ProfileRepository(appContext);
        this.auth = FirebaseAuth.getInstance();
        this.supabaseKey = this.getSupabaseKey();
        this.appConfig = PreferenceStore.getInstance(appContext);
        this.notificationHelper = new NotificationHelper(appContext, "restore_processing");
    }
}
