package com.caldanex.brirerio.background.workers;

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
import app.utils.helpers.notification.NotificationHelper;

import f.a.a.b.k_2;

/**
 * Backs up favourite collections and reports progress on the "backup_processing" channel.
 */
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
        System.loadLibrary("keys");
    }

    @NonNull
    @Override
    public k_2<ListenableWorker.a> g() {
        // This uses notification id 22 on the same channel as BackupFavsWorker, so the two
        // workers' progress notifications replace each other.
        notifier.showProgress("Backup Favourites", "fetching previous backed up favourite collections", 22);
        k_2<ListenableWorker.a> observable;
        var subscriber = new BackupCollectionsSubscriber(this);
        // Define the observable chain
        observable = new f.a.a.f.e.d.a<>(subscriber)
                .c(new BackupCollectionsErrorHandler(this))
                .d(new BackupCollectionsSuccessHandler(this))
                .f(BackupCollectionsResultMapper.INSTANCE)
                .h(new ListenableWorker.a.a_2())
                .k(f.a.a.h.a.b);


        return observable;
    }

    public final native String getSupabaseKey();
}
