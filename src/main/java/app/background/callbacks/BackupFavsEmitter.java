/*
 * Starts a favourites backup as a Single. It reads the signed-in user and all locally stored
 * favourites, then either finishes at once or asks the remote service for this user's stored
 * favourites. In the second case the response callback finishes the Single. The worker supplies
 * the auth, the favourites store and the API key, and its userId is set here.
 */
package app.background.callbacks;

import com.google.firebase.auth.FirebaseUser;
import app.util.LogFormatter;

import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.Arrays;
import java.util.List;

import app.api.SupabaseApi;
import app.net.ApiClient;

public final class BackupFavsEmitter implements SingleOnSubscribe {
    public final BackupFavsWorker worker;

    public BackupFavsEmitter(BackupFavsWorker backupFavsWorker) {
        this.worker = backupFavsWorker;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BackupFavsWorker worker = this.worker;
        String tag = BackupFavsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        FirebaseUser fcmUser = worker.auth.getCurrentUser();
        List<FavWallpaper> wallpapers = worker.favouritesStore.dao.getAll();
        // Without a signed-in user the Single fails and no request is sent.
        if (fcmUser == null) {
            emitter.onError(new Throwable("user not logged in"));
            return;
        }
        Intrinsics.checkNotNullExpressionValue(wallpapers, "wallpapers");
        // An empty local list succeeds with Pair(0, 0) and skips the network entirely.
        if (!wallpapers.isEmpty()) {
            worker.userId = fcmUser == null ? null : fcmUser.getUid();
            SupabaseApi service = ApiClient.createService(SupabaseApi.class);
            String apiKey = worker.apiKey;
            String bearerToken = LogFormatter.formatChecked(new Object[]{apiKey}, 1, "Bearer %s", "java.lang.String.format(format, *args)");
            // Builds a row filter of the form eq.<uid>, so only this user's rows are requested;
            // for uid abc it yields eq.abc.
            String userId = String.format("eq.%s", Arrays.copyOf(new Object[]{fcmUser != null ? fcmUser.getUid() : null}, 1));
            Intrinsics.checkNotNullExpressionValue(userId, "java.lang.String.format(format, *args)");
            // The call runs asynchronously and this method returns before the Single completes.
            // FavsResponseCallback receives the local list and the emitter, so completing the
            // Single is left to it.
            service.getFavouritesList(apiKey, bearerToken, userId).enqueue((Callback<List<FavWallpaper>>) (Callback) new FavsResponseCallback(worker, wallpapers, emitter));
        } else {
            Pair pair = new Pair<>(0, 0);
            emitter.onSuccess(pair);
        }
    }
}
