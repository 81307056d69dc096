/*
 * Runs a background job that reconciles the user's locally stored profiles with their backup rows
 * on a Supabase REST service. createWork shows a progress notification and wraps a
 * ProfileFetchEmitter in a Single of two counts. performBackup completes an emitter of that same
 * pair type after comparing both lists by createdAt. It queues stale online rows for deletion,
 * uploads local profiles that are not yet online, and reports (uploaded, deleted). The userId
 * field must be set before performBackup runs, because every row id and the bulk delete filter are
 * built from it. All network calls are only enqueued, so they finish after the counts are emitted.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.google.firebase.auth.FirebaseAuth;

import app.background.callbacks.BackupProfilesDeleteCallback;
import app.background.callbacks.BackupProfilesErrorHandler;
import app.background.callbacks.BackupProfilesMapper;
import app.background.callbacks.BackupProfilesSuccessHandler;
import app.background.callbacks.ProfileDeleteCallback;
import app.background.callbacks.ProfileFetchEmitter;
import app.background.callbacks.ProfileUploadCallback;
import app.database.repository.ProfileRepository;
import app.model.UserProfileDto;
import app.api.SupabaseApi;
import app.net.ApiClient;
import app.prefs.PreferenceStore;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BackupProfilesWorker extends RxWorker {
    public static final BackupProfilesWorker Companion = null;
    public static final String TAG;
    public final ProfileRepository profileStore;
    public final FirebaseAuth firebaseAuth;
    public final PreferenceStore appDatabase;
    public final NotificationHelper notificationHelper;
    /**
     * Read once from the native library at construction, then sent both as the API key argument
     * and inside the "Bearer" header.
     */
    public final String supabaseKey;
    /**
     * Not final and not assigned here; performBackup concatenates it into ids, so it must hold the
     * user's id before a backup runs.
     */
    public String userId;

    public BackupProfilesWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.profileStore = new ProfileRepository(appContext);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Throws a NullPointerException right here if getInstance returned null, instead of
        // failing later.
        Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
        this.firebaseAuth = firebaseAuth;
        // Safe to call during construction because the static initializer has already loaded the
        // "keys" library.
        this.supabaseKey = getSupabaseKey();
        this.appDatabase = PreferenceStore.getInstance(appContext);
        this.notificationHelper = new NotificationHelper(appContext, "backup_processing");
    }

    @Override
    public Single<Result> createWork() {
        // Runs synchronously when createWork is called, so the notification appears before the
        // Single is subscribed, even if the fetch later fails.
        notificationHelper.showProgress("Backup Profiles", "fetching previous backed up user profiles", 22);
        Single<Pair<Integer, Integer>> backupProfiles = Single.create(new ProfileFetchEmitter(this));
        // doOnError lets the error handler see a failure before onErrorReturnItem turns it into
        // Result.Success, so WorkManager never gets a failure or a retry from this worker.
        // subscribeOn moves the emitter's work onto the computation scheduler.
        Single<Result> work = backupProfiles.doOnError(new BackupProfilesErrorHandler(this)).doOnSuccess(new BackupProfilesSuccessHandler(this)).map(BackupProfilesMapper.INSTANCE).onErrorReturnItem(new Result.Success()).subscribeOn(Schedulers.computation());
        Intrinsics.checkNotNullExpressionValue(work, "backupProfiles()\n       \u2026Schedulers.computation())");
        return work;
    }

    public final native String getSupabaseKey();

    // Syncs the local profiles with the online backup: removes stale and duplicate
    // entries, uploads the missing ones and emits (uploaded, deleted) counts.
    public static final void performBackup(BackupProfilesWorker worker, List<UserProfileDto> onlineProfiles, List<Profile> offlineBackupProfiles, SingleEmitter<Pair<Integer, Integer>> emitter) {
        Log.d(TAG, "performBackup: ------------------------------------------------------------");
        Log.d(TAG, Intrinsics.stringPlus("performBackup: online = ", onlineProfiles.size()));
        Log.d(TAG, Intrinsics.stringPlus("performBackup: offline = ", offlineBackupProfiles.size()));
        // Builds the service whose calls below are enqueued asynchronously, each with its own
        // callback.
        SupabaseApi supabase = ApiClient.createService(SupabaseApi.class);

        // createdAt is the key that matches a local profile to its online row.
        ArrayList offlineIds = new ArrayList(offlineBackupProfiles.size());
        Iterator<Profile> it = offlineBackupProfiles.iterator();
        while (it.hasNext()) {
            offlineIds.add(it.next().getCreatedAt());
        }
        ArrayList onlineIds = new ArrayList(onlineProfiles.size());
        Iterator<UserProfileDto> it2 = onlineProfiles.iterator();
        while (it2.hasNext()) {
            onlineIds.add(it2.next().createdAt);
        }

        // Holds bare createdAt values at first; the loop after the upload filter rewrites each one
        // into the full row id.
        ArrayList deleteIds = new ArrayList();
        ArrayList deleteOnline = new ArrayList();
        // An online row whose createdAt no local profile has is stale. For example, with online A,
        // B, C and local A, C, only B is queued for deletion.
        Iterator<UserProfileDto> it3 = onlineProfiles.iterator();
        while (it3.hasNext()) {
            UserProfileDto next = it3.next();
            if (!offlineIds.contains(next.createdAt)) {
                deleteOnline.add(next);
            }
        }

        ArrayList deleteOnlineIds = new ArrayList(deleteOnline.size());
        Iterator it4 = deleteOnline.iterator();
        while (it4.hasNext()) {
            deleteOnlineIds.add(((UserProfileDto) it4.next()).createdAt);
        }

        deleteIds.addAll(deleteOnlineIds);

        // HashSet.add returns false for a repeat, so distinctOnline keeps only the first row for
        // each createdAt.
        HashSet hashSet = new HashSet();
        ArrayList distinctOnline = new ArrayList();
        for (UserProfileDto dto : onlineProfiles) {
            if (hashSet.add(dto.createdAt)) {
                distinctOnline.add(dto);
            }
        }

        ArrayList distinctIds = new ArrayList(distinctOnline.size());
        Iterator it5 = distinctOnline.iterator();
        while (it5.hasNext()) {
            distinctIds.add(((UserProfileDto) it5.next()).createdAt);
        }

        ArrayList duplicateIds = new ArrayList();
        ArrayList duplicates = new ArrayList();
        // Collects online rows whose createdAt is missing from distinctIds; their ids are added to
        // deleteIds further down when any are found.
        Iterator<UserProfileDto> it7 = onlineProfiles.iterator();
        while (it7.hasNext()) {
            UserProfileDto next2 = it7.next();
            if (!distinctIds.contains(next2.createdAt)) {
                duplicates.add(next2);
            }
        }

        ArrayList duplicateIdList = new ArrayList(duplicates.size());
        Iterator it8 = duplicates.iterator();
        while (it8.hasNext()) {
            duplicateIdList.add(((UserProfileDto) it8.next()).createdAt);
        }

        duplicateIds.addAll(duplicateIdList);
        Log.d(TAG, Intrinsics.stringPlus("performBackup: distinct = ", distinctIds.size()));
        Log.d(TAG, Intrinsics.stringPlus("performBackup: duplicates = ", duplicateIds.size()));
        if (!duplicateIds.isEmpty()) {
            deleteIds.addAll(duplicateIds);
        }

        List<UserProfileDto> uploadProfiles;
        Ref.ObjectRef<List<UserProfileDto>> profileRef = new Ref.ObjectRef<>();

        Iterable<Profile> profiles = offlineBackupProfiles;
        ArrayList mappedProfiles = new ArrayList(offlineBackupProfiles.size());
        // Maps each local profile to an upload DTO. A missing lockscreen or homescreen wallpaper
        // leaves both of its paths null.
        for (Profile profile : profiles) {
            String name = profile.getName();
            String userId = worker.userId;
            String createdAt = profile.getCreatedAt();
            Object[] args = {userId, createdAt};
            // The id is userId and createdAt joined with no separator, so "u1" and "170" give
            // "u1170". Locale.ENGLISH keeps the result the same on every device locale.
            String formattedId = String.format(Locale.ENGLISH, "%s%s", Arrays.copyOf(args, 2));
            Intrinsics.checkNotNullExpressionValue(formattedId, "java.lang.String.format(locale, format, *args)");
            ProfileWallpaper lockScreen = profile.getLockscreen();
            String lockOriginal = lockScreen == null ? null : lockScreen.getOriginalPath();
            ProfileWallpaper lockScreenThumb = profile.getLockscreen();
            String lockThumb = lockScreenThumb == null ? null : lockScreenThumb.getThumbnail();
            ProfileWallpaper homeScreen = profile.getHomescreen();
            String homeOriginal = homeScreen == null ? null : homeScreen.getOriginalPath();
            ProfileWallpaper homeScreenThumb = profile.getHomescreen();
            String homeThumb = homeScreenThumb == null ? null : homeScreenThumb.getThumbnail();
            mappedProfiles.add(new UserProfileDto(formattedId, userId, createdAt, name, lockThumb, lockOriginal, homeThumb, homeOriginal));
        }

        uploadProfiles = mappedProfiles;
        // The mutable holder lets the filtered list below replace the full list, and the same
        // holder is passed to the upload callback.
        profileRef.element = uploadProfiles;
        // Profiles already online are dropped from the upload only when at most 20 deletions
        // are pending and something exists online. Otherwise every local profile is uploaded
        // again.
        if (deleteIds.size() <= 20) {
            if (!onlineIds.isEmpty()) {
                Log.d(TAG, "performBackup: filtering not uploaded items");

                // For example, with online A, B and local A, B, C and no pending deletions, only C
                // is left to upload.
                Iterable<UserProfileDto> filtered = profileRef.element;
                ArrayList newProfiles = new ArrayList();
                for (Iterator iterator = filtered.iterator(); iterator.hasNext(); ) {
                    Object element = iterator.next();
                    if (!onlineIds.contains(((UserProfileDto) element).createdAt)) {
                        newProfiles.add(element);
                    }
                }
                profileRef.element = newProfiles;
            }
        }
        if (!deleteIds.isEmpty()) {
            int size = deleteIds.size();
            if (size > 0) {
                // Rewrites each entry in place to userId+createdAt, the same format used for
                // uploaded row ids, so that deletes target those rows.
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    String idValue = String.format(Locale.ENGLISH, "%s%s", Arrays.copyOf(new Object[]{worker.userId, deleteIds.get(i)}, 2));
                    Intrinsics.checkNotNullExpressionValue(idValue, "java.lang.String.format(locale, format, *args)");
                    deleteIds.set(i, idValue);
                    if (i2 >= size) {
                        break;
                    } else {
                        i = i2;
                    }
                }
            }
            // More than 20 deletions send a single request filtered by "eq." plus the user id. The
            // upload filter was skipped in this case, so every local profile is then uploaded
            // again.
            if (deleteIds.size() > 20) {
                Log.d(TAG, "performBackup: bulk delete operations");
                supabase.deleteUserProfiles(worker.supabaseKey, String.format("Bearer %s", worker.supabaseKey), String.format("eq.%s", worker.userId))
                        .enqueue(new BackupProfilesDeleteCallback(worker));
            } else {
                Log.d(TAG, "performBackup: individual delete operations");
                // One request per row id; each callback is given its id.
                Iterator itX = deleteIds.iterator();
                while (itX.hasNext()) {
                    String id = (String) itX.next();
                    supabase.deleteUserProfile(worker.supabaseKey, String.format("Bearer %s", worker.supabaseKey), String.format("eq.%s", id))
                            .enqueue(new ProfileDeleteCallback(id));
                }
            }
        }
        // No upload request is made when nothing is left to upload.
        if (!((Collection) profileRef.element).isEmpty()) {
            Log.d(TAG, "performBackup: bulk upload operations");
            supabase.backupUserProfiles(worker.supabaseKey, String.format("Bearer %s", worker.supabaseKey), (List) profileRef.element)
                    .enqueue(new ProfileUploadCallback(profileRef));
        }
        // The counts are the upload list size and the number of delete ids. They are emitted
        // before any enqueued request completes, so they count requests issued, not confirmed.
        Pair result = new Pair(((List) profileRef.element).size(), deleteIds.size());
        emitter.onSuccess(result);
        Log.d(TAG, "performBackup: ------------------------------------------------------------");
    }

    static {
        String simpleName = BackupProfilesWorker.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "BackupProfilesWorker::class.java.simpleName");
        TAG = simpleName;
        // Must run before any instance calls getSupabaseKey, which is a native method.
        System.loadLibrary("keys");
    }
}
