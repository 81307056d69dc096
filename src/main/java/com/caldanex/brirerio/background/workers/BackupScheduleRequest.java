/*
 * Asks BackupScheduler to enqueue backups for whichever Firebase user is currently signed in, and
 * always reports success to WorkManager.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.prefs.BackupScheduler;

import kotlin.jvm.internal.Intrinsics;

public final class BackupScheduleRequest extends Worker {

   public BackupScheduleRequest(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @Override
    public Result doWork() {
        Log.d("ScheduleBackupRequest", "doWork: ");
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // Null when nobody is signed in; it is passed on unchanged, so BackupScheduler decides
        // what a null user means.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        Context context = getApplicationContext();
        BackupScheduler scheduler = new BackupScheduler(context);
        scheduler.enqueueBackups(currentUser);
        // Success is returned whatever enqueueBackups did, so WorkManager never retries this
        // request.
        Result.Success success = new Result.Success();
        Intrinsics.checkNotNullExpressionValue(success, "success()");
        return success;
    }
}
