/*
 * Receives the server's list of saved collections and reconciles it with the local list in
 * collections, matching rows by album id (a missing album counts as a null id). Online rows whose
 * album no longer exists locally are queued for deletion by unique_id, and so is every online row
 * after the first one for the same album. Local collections whose album is not yet online are
 * queued for upload. Each delete is sent as its own asynchronous call and the uploads as one bulk
 * call. The emitter then gets (upload count, delete count) at once, without waiting for those
 * calls. A transport failure, a non-2xx status or a null body ends the emitter with an error
 * instead.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import retrofit2.Response;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavCollectionBackup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.model.Placeholder;
import app.api.SupabaseApi;
import app.net.ApiClient;

public final class BackupCollectionsCallback implements Callback {
    public final BackupCollectionsWorker worker;
    /**
     * Local collections to compare against; only their albums are read.
     */
    public final List<FavCollection> collections;
    /**
     * Each path through this class ends the emitter with one onSuccess or onError call.
     */
    public final SingleEmitter<Pair<Integer, Integer>> callback;

    public BackupCollectionsCallback(BackupCollectionsWorker worker, List<FavCollection> collections, SingleEmitter<Pair<Integer, Integer>> callback) {
        this.worker = worker;
        this.collections = collections;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // A network or conversion failure goes straight to the emitter; nothing is retried here.
        callback.onError(throwable);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("onResponse: ", response.raw()));
        // Only 2xx statuses reach the reconciliation; any other status becomes an error message in
        // the else branch.
        if (response.isSuccessful()) {
            List<FavCollection> body = (List<FavCollection>) response.body();
            if (body != null) {
                BackupCollectionsWorker worker = this.worker;
                List<FavCollection> collections = this.collections;
                SingleEmitter<Pair<Integer, Integer>> callback = this.callback;
                Intrinsics.checkNotNullExpressionValue(collections, "collections");
                Intrinsics.checkNotNullExpressionValue(callback, "it");
                // Throws NullPointerException before any work if the worker is null; the worker
                // supplies apiKey and userId below.
                Objects.requireNonNull(worker);
                Log.d(BackupCollectionsWorker.TAG, "performBackup: ------------------------------------------------------------");
                Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("performBackup: onlineCollections = ", Integer.valueOf(body.size())));
                Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("performBackup: offlineCollections = ", Integer.valueOf(collections.size())));

                // List of unique_id values to delete
                ArrayList<Long> uniqueIdsToDelete = new ArrayList<>();

                // Step 1: Collections deleted from offline list - add to delete list
                List<Object> offlineAlbumIds = new ArrayList<>();
                for (FavCollection fav : collections) {
                    // Entries follow the order of collections, and the entry is null when a
                    // collection has no album, so a null-album online row matches any null-album
                    // local row.
                    offlineAlbumIds.add((fav.getAlbum() == null) ? null : fav.getAlbum().getId());
                }
                List<Object> onlineAlbumIds = new ArrayList<>();
                for (FavCollection onlineCollection : body) {
                    onlineAlbumIds.add((onlineCollection.getAlbum() == null) ? null : onlineCollection.getAlbum().getId());
                }
                // Add unique_ids of online collections that are not in offline list
                for (FavCollection onlineCollection : body) {
                    // Example: local albums {5}; online rows uid 1 album 5, uid 2 album 5, uid 3
                    // album 7. Only uid 3 is queued here, because album 7 is gone locally. Each
                    // contains is a linear scan.
                    if (!offlineAlbumIds.contains(
                            (onlineCollection.getAlbum() == null) ? null : onlineCollection.getAlbum().getId())) {
                        uniqueIdsToDelete.add(onlineCollection.getUniqueId());
                    }
                }

                // Step 2: Find and remove duplicate online collections
                HashSet<Object> seenAlbumIds = new HashSet<>();
                List<FavCollection> deduplicatedOnlineCollections = new ArrayList<>();

                for (FavCollection onlineCollection : body) {
                    Object albumId = (onlineCollection.getAlbum() == null) ? null : onlineCollection.getAlbum().getId();
                    // Keeps the first row per album id in response order, so which row survives
                    // depends on the server's order; in the example uid 1 is kept and uid 2 is
                    // dropped.
                    if (seenAlbumIds.add(albumId)) { // add returns true if not already present
                        deduplicatedOnlineCollections.add(onlineCollection);
                    }
                }
                List<Long> distinctIds = new ArrayList<>();
                for (FavCollection onlineCollection : deduplicatedOnlineCollections) {
                    distinctIds.add(onlineCollection.getUniqueId());
                }

                // Step 3: Find duplicates and add to delete list
                List<Long> duplicateUniqueIds = new ArrayList<>();

                for (FavCollection onlineCollection : body) {
                    // An online row whose unique_id is not among the kept rows is a duplicate: uid
                    // 2 in the example.
                    if (!distinctIds.contains(onlineCollection.getUniqueId())) {
                        duplicateUniqueIds.add(onlineCollection.getUniqueId());
                    }
                }

                Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("performBackup: distinct = ", Integer.valueOf((int) distinctIds.size())));
                Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("performBackup: duplicates = ", Integer.valueOf((int) duplicateUniqueIds.size())));

                // Step 4: Add duplicate unique_ids to delete list
                if (!duplicateUniqueIds.isEmpty()) {
                    // A duplicate whose album is also gone offline was already added in step 1, so
                    // it is only added here when it is not queued yet.
                    for (Long duplicateId : duplicateUniqueIds) {
                        // Continuing the example, the final delete list is [3, 2]: the step 1
                        // entries first, then the new duplicates.
                        if (!uniqueIdsToDelete.contains(duplicateId)) {
                            uniqueIdsToDelete.add(duplicateId);
                        }
                    }
                }

                // Step 5: Backup the offline list
                List<FavCollectionBackup> backupOfflineList = new ArrayList<>();
                for (FavCollection collection : collections) {
                    Boolean intercept = Boolean.TRUE;
                    // Every local collection becomes a backup row holding Boolean.TRUE, its album
                    // and the worker's userId, before filtering against what is already online.
                    backupOfflineList.add(new FavCollectionBackup(intercept, collection.getAlbum(), worker.userId));
                }
                // If there are online collections, exclude from backupOfflineList the ones already existing
                if (!onlineAlbumIds.isEmpty()) {
                    List<FavCollectionBackup> filteredBackupList = new ArrayList<>();
                    for (FavCollectionBackup backup : backupOfflineList) {
                        // Matches against all online rows, including duplicates queued for
                        // deletion, so an album still present online in any row is not uploaded
                        // again.
                        if (!onlineAlbumIds.contains(
                                (backup.getAlbum() == null) ? null : backup.getAlbum().getId())) {
                            filteredBackupList.add(backup);
                        }
                    }
                    backupOfflineList = filteredBackupList;
                }
                // API client
                SupabaseApi service = ApiClient.createService(SupabaseApi.class);

                // Handle deletions and uploads
                if (!uniqueIdsToDelete.isEmpty()) {
                    Log.d(BackupCollectionsWorker.TAG, "performBackup: " + uniqueIdsToDelete.size() + " individual delete operations");
                    for (Long uniqueId : uniqueIdsToDelete) {
                        Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("performBackup: delete with unique_id = ", uniqueId));

                        String token = worker.apiKey;
                        // The same apiKey is sent twice: raw as the first argument and inside a
                        // "Bearer <key>" authorization value.
                        String authorizationHeader = String.format("Bearer %s", Arrays.copyOf(new Object[]{token}, 1));
                        Intrinsics.checkNotNullExpressionValue(authorizationHeader, "java.lang.String.format(format, *args)");
                        // PostgREST-style equality filter such as "eq.42", so each call targets
                        // the rows with that unique_id.
                        String uniqueIdFilter = String.format("eq.%s", Arrays.copyOf(new Object[]{uniqueId}, 1));
                        Intrinsics.checkNotNullExpressionValue(uniqueIdFilter, "java.lang.String.format(format, *args)");

                        Call deleteCall = service.deleteCollection(token, authorizationHeader, uniqueIdFilter);
                        // The delete's outcome is only logged by its callback and does not change
                        // the counts reported below.
                        deleteCall.enqueue(new CollectionDeleteCallback());
                    }
                }
                if (!backupOfflineList.isEmpty()) {
                    Log.d(BackupCollectionsWorker.TAG, "performBackup: bulk upload operations");
                    String token = worker.apiKey;
                    String str = String.format("Bearer %s", Arrays.copyOf(new Object[]{token}, 1));
                    Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(format, *args)");
                    // All remaining backups go in one request, and CollectionBackupCallback only
                    // logs its result.
                    service.backupCollections(token, str, backupOfflineList).enqueue(new CollectionBackupCallback());
                }
                // The counts are the sizes of the filtered upload list and the delete list, e.g.
                // (0, 2) in the example; they report what was queued, not what the server
                // accepted.
                Pair result = new Pair((Integer) backupOfflineList.size(), (Integer) uniqueIdsToDelete.size());
                ((SingleEmitter) callback).onSuccess(result);
                Log.d(BackupCollectionsWorker.TAG, "performBackup: ------------------------------------------------------------");
            } else {
                // A 2xx response with no body is treated as an error, not as an empty online list.
                callback.onError(new Throwable("response body is empty"));
            }
        } else {
            Placeholder error = ErrorResponseParser.parse(response);
            Objects.requireNonNull(error);
            // The message has the form "code : reason", e.g. "404 : Not Found".
            String message = String.format("%d : %s", Arrays.copyOf(new Object[]{response.code(), response.message()}, 2));
            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
            callback.onError(new Throwable(message));
        }
    }
}
