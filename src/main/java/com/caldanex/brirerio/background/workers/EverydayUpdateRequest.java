/*
 * Runs a periodic update as an RxJava worker. A PreviewSubscriber source is flat-mapped through
 * EverydayUpdateMapper, which receives the worker, and the result goes to EverydayBitmapConsumer
 * before EverydayBitmapMapper turns it into a WorkManager result. Errors are logged and then
 * replaced with success, so a failed run is never retried.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import app.background.callbacks.EverydayBitmapConsumer;
import app.background.callbacks.EverydayBitmapMapper;
import app.background.callbacks.EverydayUpdateErrorLogger;
import app.background.callbacks.EverydayUpdateMapper;
import app.background.callbacks.PreviewSubscriber;
import app.prefs.PreferenceStore;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class EverydayUpdateRequest extends RxWorker {
    public static final EverydayUpdateRequest Companion = null;
    public static final String TAG;
    public final NotificationHelper notificationHelper;

    public EverydayUpdateRequest(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        // The returned instance is discarded; the call only makes sure the shared preference store
        // exists.
        PreferenceStore.getInstance(appContext);
        this.notificationHelper = new NotificationHelper(appContext, "push_notifications");
        WorkManager.getInstance(appContext);
    }

    @Override
    public Single<Result> createWork() {
        // Lifts StrictMode thread checks for the thread that calls createWork, so disk or network
        // access on that thread is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Log.d(TAG, Intrinsics.stringPlus("createWork: ", Calendar.getInstance().getTime()));
        // doOnError sits before onErrorReturnItem, so the logger still sees each failure.
        // subscribeOn(io) runs the source and the mapping on the I/O scheduler.
        Single<Result> work = Single.create(PreviewSubscriber.INSTANCE).flatMap(new EverydayUpdateMapper(this)).doOnSuccess(new EverydayBitmapConsumer(this)).doOnError(EverydayUpdateErrorLogger.INSTANCE).map(EverydayBitmapMapper.INSTANCE).subscribeOn(Schedulers.io()).onErrorReturnItem(new Result.Success());
        Intrinsics.checkNotNullExpressionValue(work, "getLatestLinks()\n       …urnItem(Result.success())");
        return work;
    }

    static {
        String simpleName = EverydayUpdateRequest.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "EverydayUpdateRequest::class.java.simpleName");
        TAG = simpleName;
    }
}
