/*
 * Backs up the user's favourite collections as a WorkManager job. The constructor gathers what the
 * chain needs: the local collection repository, Firebase auth, the preference store, a notifier on
 * "backup_processing", and an API key read through a native method. createWork wraps
 * BackupCollectionsSubscriber in a Single that runs on the computation scheduler. It then attaches
 * error and success handlers and a mapper to the worker Result.
 */
package com.caldanex.brirerio.background.workers;

import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.google.firebase.auth.FirebaseAuth;

import app.background.callbacks.BackupCollectionsErrorHandler;
import app.background.callbacks.BackupCollectionsResultMapper;
import app.background.callbacks.BackupCollectionsSubscriber;
import app.background.callbacks.BackupCollectionsSuccessHandler;
import app.database.repository.FavCollectionRepository;
import app.prefs.PreferenceStore;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;

public final class BackupCollectionsWorker extends RxWorker {

    public static final String TAG = BackupCollectionsWorker.class.getSimpleName();

    public final FavCollectionRepository localStore;
    public final FirebaseAuth auth;
    public final PreferenceStore backupRepository;
    public final String apiKey; //from the native keys library
    public String userId;
    public final NotificationHelper notifier;
    public BackupCollectionsWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        localStore = new FavCollectionRepository(appContext);
        auth = FirebaseAuth.getInstance();
        apiKey = getSupabaseKey();
        backupRepository = PreferenceStore.getInstance(appContext);
        notifier = new NotificationHelper(appContext, "backup_processing");
    }
    static {
        // The static block loads "keys" when the class is initialized, so the native
        // getSupabaseKey is bound before the constructor calls it.
        System.loadLibrary("keys");
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        // Both backup workers pass 22 as the third argument here.
        notifier.showProgress("Backup Favourites", "fetching previous backed up favourite collections", 22);
        Single<ListenableWorker.Result> observable;
        // Each stage object is built with this worker, which gives it the public fields, including
        // userId.
        var subscriber = new BackupCollectionsSubscriber(this);
        // Define the observable chain
        observable = Single.create(subscriber)
                .doOnError(new BackupCollectionsErrorHandler(this))
                .doOnSuccess(new BackupCollectionsSuccessHandler(this))
                .map(BackupCollectionsResultMapper.INSTANCE)
                .onErrorReturnItem(new ListenableWorker.Result.Failure())
                .subscribeOn(Schedulers.computation());


        return observable;
    }

    public final native String getSupabaseKey();
}
