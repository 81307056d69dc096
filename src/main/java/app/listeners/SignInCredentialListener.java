/*
 * Completion handler for a Firebase credential sign-in. On failure it logs the exception and shows
 * the failure snackbar. On success, with a current user, it upserts that user's profile and the
 * current order id through the Supabase API, then enqueues a network-bound RestoreBackupWorker
 * carrying the order id. Either way it then refreshes the auth UI and hides the progress
 * indicator. It reads MainActivity.orderId and the activity's firebaseAuth, workManager and key
 * getter, so these must be set up before a sign-in completes.
 */
package app.listeners;

import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.RestoreBackupWorker;
import com.caldanex.brirerio.views.activities.MainActivity;
import app.model.UserCredentials;
import app.api.SupabaseApi;
import app.net.ApiClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.List;

public final class SignInCredentialListener 
implements OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        if (!task.isSuccessful()) {
            Log.w(MainActivity.TAG, "signInWithCredential:failure", task.getException());
            mainActivity.showSnackbar(mainActivity.getString(R.string.auth_failed), -1);
        } else {
            Log.d(MainActivity.TAG, "signInWithCredential:success");
            mainActivity.showSnackbar(mainActivity.getString(R.string.auth_success), -1);

            // A successful task can still leave getCurrentUser null; then the backend and worker
            // steps are skipped, but the UI updates at the end still run.
            FirebaseUser user = mainActivity.firebaseAuth.getCurrentUser();
            if (user != null) {
                String uid = user.getUid();
                String displayName = user.getDisplayName();
                // String.valueOf turns a null photo URI into the text "null" instead of throwing.
                String photoUrl = String.valueOf(user.getPhotoUrl());
                String email = user.getEmail();
                String currentOrderId = MainActivity.orderId;
                UserCredentials param = new UserCredentials(uid, displayName, photoUrl, email, currentOrderId);

                SupabaseApi api = ApiClient.createService(SupabaseApi.class);

                String apikey = mainActivity.getSupabaseAPIKey();
                // The same key is passed twice: as the apikey argument and, prefixed with "Bearer
                // ", as the auth argument.
                String auth = String.format("Bearer %s", mainActivity.getSupabaseAPIKey());

                // The filter "eq.<uid>" selects this user's row; the request runs on the io
                // scheduler, and its result or error is delivered on the main thread to the shared
                // handlers, which only log.
                api.upsertPremiumUsers(apikey, auth, "eq." + user.getUid(), param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RestoreWorkerSuccessHandler.INSTANCE, RestoreWorkerErrorHandler.INSTANCE);

                // The order id becomes both the worker's input under "order_id" and its tag, so
                // the work can be looked up by order id.
                String workOrderId = MainActivity.orderId;

                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                Constraints constraints = constraintsBuilder.build();

                HashMap inputMap = new HashMap();
                inputMap.put("order_id", workOrderId);

                OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(RestoreBackupWorker.class);
                Data inputData = new Data.Builder().putAll(inputMap).build();
                requestBuilder.setInputData(inputData);
                requestBuilder.addTag(workOrderId);
                requestBuilder.setConstraints(constraints);
                // With linear backoff, each retry waits 10 s times the attempt count, for example
                // 10 s, 20 s, then 30 s.
                OneTimeWorkRequest restoreRequest = requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS).build();

                WorkManager workManager = mainActivity.workManager;
                String uniqueWorkName = user.getUid();
                ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;

                // Unique work is keyed by the uid with REPLACE, so a new sign-in by the same user
                // cancels any pending restore and queues this one instead.
                workManager.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, restoreRequest);
            }
        }
        // These run on every outcome, success or failure, so the progress indicator is hidden
        // after any completion.
        mainActivity.updateAuthUi();
        mainActivity.authProgressIndicator.hide();
    }

    public SignInCredentialListener(MainActivity activity) {
        this.activity = activity;
    }
}
