/*
 * Starts the collections backup when the Single is subscribed. It reads the signed-in Firebase
 * user and every locally stored FavCollection, and fails the emitter if there is no user or the
 * list is empty. Otherwise it stores the user id on the worker and asks SupabaseApi for that
 * user's remote collections. BackupCollectionsCallback receives the worker, the local list and the
 * emitter, and the response is handled there.
 */
package app.background.callbacks;

import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;
import com.caldanex.brirerio.database.models.FavCollection;

import app.api.SupabaseApi;
import app.net.ApiClient;

import java.util.Arrays;
import java.util.List;

public final class BackupCollectionsSubscriber implements SingleOnSubscribe {
    public final BackupCollectionsWorker worker;

    public BackupCollectionsSubscriber(BackupCollectionsWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void subscribe(SingleEmitter callback) {
        BackupCollectionsWorker worker = this.worker;
        String tag = BackupCollectionsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");

        FirebaseUser user = worker.auth.getCurrentUser();
        // This runs before the login check, so the local query happens even when no user is signed
        // in.
        List<FavCollection> collections = worker.localStore.dao.getAll();
        // The missing-login check comes first. With no user and no collections the error message
        // is "user not logged in".
        if (user == null) {
            callback.onError(new Throwable("user not logged in"));
            return;
        }
        if (collections.size() > 0) {
            // The user id is stored on the worker before the request is sent, so it is already set
            // when the response callback runs.
            worker.userId = user == null ? null : user.getUid();
            SupabaseApi api = ApiClient.createService(SupabaseApi.class);

            String apikey = worker.apiKey;
            Object[] args = new Object[]{worker.apiKey};
            // Example: an apiKey of k gives the header value "Bearer k". The raw key is also
            // passed on its own as the first argument.
            String bearer = String.format("Bearer %s", Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(bearer, "java.lang.String.format(format, *args)");
            Object[] eqUserId = new Object[]{user != null ? user.getUid() : null};
            // Example: user id abc gives the filter value "eq.abc", which limits the query to that
            // user's rows.
            String eqUser = String.format("eq.%s", Arrays.copyOf(eqUserId, eqUserId.length));
            Intrinsics.checkNotNullExpressionValue(eqUser, "java.lang.String.format(format, *args)");

            BackupCollectionsCallback collectionsCallback = new BackupCollectionsCallback(worker, collections, callback);
            // enqueue sends the request asynchronously, so subscribe returns at once. The emitter
            // is handed to the callback instead of being signalled here.
            api.getCollections(apikey, bearer, eqUser).enqueue(collectionsCallback);
        } else callback.onError(new Throwable("nothing to backup"));
    }
}
