/*
 * Backs up local favourite wallpapers to a remote table through SupabaseApi as a WorkManager job.
 * createWork wraps BackupFavsEmitter in a Single on the computation scheduler. performBackup takes
 * the online and offline lists and the emitter: it matches entries by preview link, queues deletes
 * and an upload through enqueue calls, and emits a pair with the upload count and the delete
 * count. The API key comes from the native "keys" library loaded in the static block. userId is
 * read when the upload rows and the bulk-delete filter are built.
 */
package com.caldanex.brirerio.background.workers;

import kotlin.Pair;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.FavWallpaperBackup;
import com.google.firebase.auth.FirebaseAuth;

import app.background.callbacks.BackupFavsCallback;
import app.background.callbacks.BackupFavsEmitter;
import app.background.callbacks.BackupFavsErrorConsumer;
import app.background.callbacks.BackupResultMapper;
import app.background.callbacks.BackupUploadConsumer;
import app.background.callbacks.DeleteFavouriteCallback;
import app.background.callbacks.UploadFavsCallback;
import app.database.repository.FavWallpaperRepository;
import app.api.SupabaseApi;
import app.net.ApiClient;
import app.prefs.PreferenceStore;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public final class BackupFavsWorker extends RxWorker {

    public static final String TAG = BackupFavsWorker.class.getSimpleName();

    public final FavWallpaperRepository favouritesStore;
    public final FirebaseAuth auth;
    public final PreferenceStore repository;
    public final String apiKey; //from the native keys library
    public String userId;
    public final NotificationHelper notifier;
    public BackupFavsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        favouritesStore = new FavWallpaperRepository(context);
        auth = FirebaseAuth.getInstance();
        apiKey = getSupabaseKey();
        repository = PreferenceStore.getInstance(context);
        notifier = new NotificationHelper(context, "backup_processing");
    }
    static {
        // Loading the library at class initialization binds getSupabaseKey before the constructor
        // calls it.
        System.loadLibrary("keys");
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        notifier.showProgress("Backup Favourites", "fetching previous backed up favourite wallpapers", 22);
        Single<ListenableWorker.Result> observable;

        var subscription = new BackupFavsEmitter(this);
        // Define the observable chain
        observable = Single.create(subscription)
                .doOnError(new BackupFavsErrorConsumer(this))
                .doOnSuccess(new BackupUploadConsumer(this))
                .map(BackupResultMapper.INSTANCE)
                .onErrorReturnItem(new ListenableWorker.Result.Success())
                .subscribeOn(Schedulers.computation());


        return observable;
    }

    public static void performBackup(final BackupFavsWorker worker, final List<FavWallpaper> onlineFavs, final List<FavWallpaper> offlineFavs, final SingleEmitter emitter) {
        Log.d(TAG, "performBackup: ------------------------------------------------------------");
        Log.d(TAG, Intrinsics.stringPlus("performBackup: online = ",onlineFavs.size()));
        Log.d(TAG, Intrinsics.stringPlus("performBackup: offline = ",offlineFavs.size()));
        //check for each favourite offline that is it present in the cloud collection
        var supabase = ApiClient.createService(SupabaseApi.class);
        // Only preview links are compared, so two favourites with the same preview link count as
        // the same wallpaper.
        var favOfflines = offlineFavs.stream()
                .map(FavWallpaper::getPreviewLink)
                .collect(Collectors.toList());
        var favOnlines = onlineFavs.stream()
                .map(FavWallpaper::getPreviewLink)
                .collect(Collectors.toList());
        //check for valid, invalid items and duplicates
        ArrayList<Long> deleteIds = new ArrayList<>();
        // Online rows whose preview link has no offline match are marked for deletion. For
        // example, online [a, b] against offline [a] marks b.
        var invalidItems = onlineFavs.stream()
                .filter(fav-> !favOfflines.contains(fav.getPreviewLink()))
                .map(FavWallpaper::getUniqueId)
                .collect(Collectors.toList());
        deleteIds.addAll(invalidItems);

        var seen = new HashSet<>();
        // seen keeps only the first occurrence of each preview link. For online rows with links
        // [a, a, b] and ids [1, 2, 3], the distinct ids are [1, 3], and the duplicate list below
        // becomes [2].
        var distinctFavOnlineIds = onlineFavs.stream()
                .filter(fav -> seen.add(fav.getPreviewLink())) // add() returns true if the element was not already in the set
                .map(FavWallpaper::getUniqueId)
                .collect(Collectors.toList());
        //online ids missing from the distinct list are duplicates
        var duplicateFavOnlineIds = onlineFavs.stream()
                .filter(fav -> !distinctFavOnlineIds.contains(fav.getUniqueId()))
                .map(FavWallpaper::getUniqueId)
                .collect(Collectors.toList());
        Log.d(TAG, Intrinsics.stringPlus("performBackup: distinct = ", distinctFavOnlineIds.size()));
        Log.d(TAG, Intrinsics.stringPlus("performBackup: duplicates = ", duplicateFavOnlineIds.size()));
        //add all the duplicate ids to be deleted
        if (!duplicateFavOnlineIds.isEmpty()) deleteIds.addAll(duplicateFavOnlineIds);

        //backup all the local offline data
        var data = new Ref.ObjectRef<List<FavWallpaperBackup>>();
        // Each offline favourite becomes a backup row owned by worker.userId. Its large link falls
        // back to the original link when it is null.
        data.element = offlineFavs.stream()
                .map(it -> new FavWallpaperBackup(it.getThumbLink(), it.getPreviewLink(),
                        (it.getLargeLink() != null ? it.getLargeLink() : it.getOriginalLink()), it.getOriginalLink(),
                        it.getWidth(), it.getHeight(), it.getType(), worker.userId))
                .collect(Collectors.toList());

        //if some data already exists skip those data
        if (deleteIds.size() <= 20 && !favOnlines.isEmpty()) {
            Log.d(BackupProfilesWorker.TAG, "performBackup: filtering not uploaded items");
            data.element = data.element.stream()
                    .filter(it -> !favOnlines.contains(it.getPreview()))
                    .collect(Collectors.toList());
        }

        //first delete the deleteIds data
        if (!deleteIds.isEmpty()) {
            //if more than 20 do bulk delete operation
            if (deleteIds.size() > 20) {
                Log.d(TAG, "performBackup: bulk delete operations");
                // The key is sent both as the first argument and, with a "Bearer " prefix, as the
                // token.
                var token = String.format("Bearer %s", worker.apiKey);
                var key = String.format("eq.%s", worker.userId);
                supabase.deleteFavourite(worker.apiKey, token, key).enqueue(new BackupFavsCallback(worker));
            }
            //delete individual
            else {
                Log.d(TAG, "performBackup: individual delete operations");
                // Each id is deleted in its own request with its own DeleteFavouriteCallback, so
                // the result of one request does not affect the others.
                for (var id : deleteIds) {
                    var token = String.format("Bearer %s", worker.apiKey);
                    var key = String.format("eq.%s", id);
                    supabase.deleteFavouriteByUniqueId(worker.apiKey, token, key).enqueue(new DeleteFavouriteCallback(id));
                }
            }
        }

        if (!data.element.isEmpty()) {
            Log.d(TAG, "performBackup: bulk upload operations");
            var token = String.format("Bearer %s", worker.apiKey);
            // The Ref holder is handed to UploadFavsCallback, giving it the same list that was
            // sent.
            supabase.backupFavourites(worker.apiKey, token, data.element).enqueue(new UploadFavsCallback(data));
        }
        // The pair is built from the planned list sizes, not from the outcome of the callbacks.
        // For example, 5 rows to upload and 2 ids to delete give (5, 2).
        Pair<Integer, Integer> result = new Pair<>(data.element.size(), deleteIds.size());
        emitter.onSuccess(result); //pass emitter result

        Log.d(TAG, "performBackup: ------------------------------------------------------------");
    }

    /**
     * Bound through the "keys" library loaded in the static block; it is called once per worker in
     * the constructor.
     */
    public final native String getSupabaseKey();
}
