/*
 * Schedules backups through WorkManager. enqueueBackups reads the chosen backup kinds as a JSON
 * list of integers under "backup_selections". It builds one network-bound one-time request for
 * each of 1011 (BackupFavsWorker), 1022 (BackupCollectionsWorker) and 1033 (BackupProfilesWorker)
 * that is present, and chains them as unique work named by the user's uid. scheduleBackup maps the
 * stored "backup_schedule" value to a periodic BackupScheduleRequest every 1, 7 or 30 days under
 * the unique name "backup_worker". Both methods do nothing without a signed-in user.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;
import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.background.workers.BackupProfilesWorker;
import com.caldanex.brirerio.background.workers.BackupScheduleRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.constants.PresetIds;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.work.impl.WorkManagerImpl;

public class BackupScheduler {
  public static final String TAG = "b";
  public final Context context;
  public final WorkManager workManager;

  public BackupScheduler(Context context) {
    this.context = context;
    workManager = WorkManager.getInstance(context);
  }

  public void enqueueBackups(FirebaseUser firebaseUser) {
    Log.d(TAG, "startWorker: ");
    if (firebaseUser != null) {
      ArrayList<Integer> selectionIds;

      Type listType = new TypeToken<List<Integer>>() {
      }.getType();
      Gson gson = new Gson();
      PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
      // The fallback is the text form of PresetIds.presetIds, which Gson must be able to read as a
      // list of integers.
      String defaultSelections = PresetIds.presetIds.toString();
      SharedPreferences sharedPreferences = preferenceStore.prefs;
      // When the store has no SharedPreferences, the preset list is used as though nothing had
      // been saved.
      String jsonArray = sharedPreferences != null
              ? sharedPreferences.getString("backup_selections", defaultSelections)
              : defaultSelections;
      // A stored value such as [1011,1033] gives a list holding 1011 and 1033, and only these two
      // kinds are queued.
      selectionIds = new ArrayList<>(gson.fromJson(jsonArray, listType));

      // An empty saved list means the user chose no backups, so no work is enqueued.
      if (selectionIds.size() == 0) {
        return;
      }

      ArrayList<OneTimeWorkRequest> workRequests = new ArrayList<>();
      // The three blocks differ only in the worker class. Each passes the uid as input "uuid",
      // tags the request with it, requires a connected network and retries with linear backoff
      // from 10 seconds (10 s, 20 s, 30 s over successive attempts).
      if (selectionIds.contains(1011)) {
        String uuid = firebaseUser.getUid();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        HashMap<String, Object> inputValues = new HashMap<>();
        inputValues.put("uuid", uuid);
        WorkRequest.Builder favsBuilder = new OneTimeWorkRequest.Builder(BackupFavsWorker.class);
        Data inputData = new Data.Builder().putAll(inputValues).build();
        favsBuilder.setInputData(inputData);
        favsBuilder.addTag(uuid);
        favsBuilder.setConstraints(constraints);
        WorkRequest favsWorkRequest = ((OneTimeWorkRequest.Builder) favsBuilder
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)).build();
        workRequests.add((OneTimeWorkRequest) favsWorkRequest);
      }

      if (selectionIds.contains(1022)) {
        String uuid = firebaseUser.getUid();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        HashMap<String, Object> inputValues = new HashMap<>();
        inputValues.put("uuid", uuid);
        WorkRequest.Builder collectionsBuilder = new OneTimeWorkRequest.Builder(BackupCollectionsWorker.class);
        Data inputData = new Data.Builder().putAll(inputValues).build();
        collectionsBuilder.setInputData(inputData);
        collectionsBuilder.addTag(uuid);
        collectionsBuilder.setConstraints(constraints);
        WorkRequest collectionsWorkRequest = ((OneTimeWorkRequest.Builder) collectionsBuilder
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)).build();
        workRequests.add((OneTimeWorkRequest) collectionsWorkRequest);
      }

      if (selectionIds.contains(1033)) {
        String uuid = firebaseUser.getUid();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        HashMap<String, Object> inputValues = new HashMap<>();
        inputValues.put("uuid", uuid);
        WorkRequest.Builder profilesBuilder = new OneTimeWorkRequest.Builder(BackupProfilesWorker.class);
        Data inputData = new Data.Builder().putAll(inputValues).build();
        profilesBuilder.setInputData(inputData);
        profilesBuilder.addTag(uuid);
        profilesBuilder.setConstraints(constraints);
        WorkRequest profilesWorkRequest = ((OneTimeWorkRequest.Builder) profilesBuilder
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)).build();
        workRequests.add((OneTimeWorkRequest) profilesWorkRequest);
      }

      if (workRequests.size() > 0) {
        WorkContinuation continuation = null;
        // The order comes from the three checks, not from the saved list: [1033, 1011] still runs
        // BackupFavsWorker first, then BackupProfilesWorker.
        for (int i = 0; i < workRequests.size(); i++) {
          if (continuation == null) {
            // REPLACE drops any unfinished chain already queued for this uid, so repeated calls
            // never stack backups for the same user.
            continuation = workManager.beginUniqueWork(firebaseUser.getUid(), ExistingWorkPolicy.REPLACE
                    , workRequests.get(i));
          } else {
            // Each request added with then runs only after the one before it succeeds, and a
            // failure fails the rest of the chain.
            continuation = continuation.then(workRequests.get(i));
          }
        }
        // Nothing reaches WorkManager until the whole chain is enqueued here.
        continuation.enqueue();
      }
    }
  }

  public void scheduleBackup(boolean replace) {
    Log.d(TAG, "updateBackupWorker: " + replace);
    // -1 marks a schedule setting that has no periodic backup.
    long interval = -1;
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
    if (firebaseUser == null) {
      return;
    }

    PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
    // An unset value counts as 2, a daily backup. Values 3 and 4 give 7 and 30 days, and any other
    // value schedules nothing and leaves an existing "backup_worker" as it is.
    int schedule = preferenceStore.getInt("backup_schedule", 2);
    if (schedule == 2 || schedule == 3 || schedule == 4) {
      if (schedule == 2) {
        interval = 1;
      } else if (schedule == 3) {
        interval = 7;
      } else if (schedule == 4) {
        interval = 30;
      }
    }

    if (interval != -1) {
      Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
      WorkRequest.Builder backupBuilder = new PeriodicWorkRequest
              .Builder(BackupScheduleRequest.class,
              interval, TimeUnit.DAYS);
      backupBuilder.addTag("backup_worker");
      backupBuilder.setConstraints(constraints);
      WorkRequest backupRequest = ((PeriodicWorkRequest.Builder) backupBuilder
              .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)).build();
      // With replace true a changed interval takes effect at once; with false an existing
      // "backup_worker" keeps its current period and this request is dropped.
      workManager.enqueueUniquePeriodicWork("backup_worker",
              replace ? ExistingPeriodicWorkPolicy.REPLACE : ExistingPeriodicWorkPolicy.KEEP,
              (PeriodicWorkRequest) backupRequest);
    }
  }
}
