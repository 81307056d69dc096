/*
 * Starts a backup restore for the signed-in Firebase user as an RxJava Single. subscribe() reads
 * the worker's auth and Supabase key and enqueues the premium-users request with a
 * RestoreBackupCallback. Separately, it zips the favourites, collections and profile requests, all
 * filtered on the user's uid, into a RestoreBackupObserver that is given the emitter. The two
 * paths run independently, so nothing orders the premium-users result against the zipped result.
 */
package app.background.callbacks;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.RestoreBackupWorker;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.Arrays;
import java.util.List;

import app.model.UserProfileDto;
import app.api.SupabaseApi;
import app.net.ApiClient;
import java.util.Objects;

/**
 * Requests the premium users entry and restores the user's backed up favourites,
 * collections and profile by zipping the three remote sources.
 */
public final class RestoreBackupTask implements SingleOnSubscribe {
    public final String purchaseOrderId;
    public final RestoreBackupWorker worker;

   public RestoreBackupTask(String orderId, RestoreBackupWorker restoreBackupWorker) {
        this.purchaseOrderId = orderId;
        this.worker = restoreBackupWorker;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String orderId = this.purchaseOrderId;
        RestoreBackupWorker restoreWorker = this.worker;
        String tag = RestoreBackupWorker.TAG;
        if (orderId == null) {
            emitter.onError(new Throwable("user purchase order id is null"));
        }
        final FirebaseUser authUser = restoreWorker.auth.getCurrentUser();
        // Without a signed-in user the Single errors and returns before any request is built.
        if (authUser == null) {
            emitter.onError(new Throwable("user not logged in"));
            return;
        }
        final SupabaseApi api = ApiClient.createService(SupabaseApi.class);
        final String API_KEY = restoreWorker.supabaseKey;

        // The same key is sent both as the API key and inside the Bearer authorization value.
        final String Auth_KEY = String.format("Bearer %s", API_KEY);
        final Object[] filterArgs = new Object[1];
        filterArgs[0] = authUser == null?null:authUser.getUid();
        // Builds a PostgREST equality filter on the uid, so a uid of abc gives eq.abc. Each
        // request below repeats this to form its own filter.
        String String_Filter = String.format("eq.%s", Arrays.copyOf(filterArgs, 1));

        // enqueue returns at once; the response is handled by RestoreBackupCallback, not by this
        // method.
        api.getPremiumUsers(API_KEY, Auth_KEY, String_Filter)
                .enqueue(new RestoreBackupCallback(restoreWorker));

        final String API_KEY_PROFILE = restoreWorker.supabaseKey;
        final String Auth_KEY_PROFILE = String.format("Bearer %s", API_KEY_PROFILE);
        final Object[] profileFilterArgs = new Object[1];
        profileFilterArgs[0] = authUser == null?null:authUser.getUid();
        String userId_filter = String.format("eq.%s", Arrays.copyOf(profileFilterArgs, 1));
        Observable<List<UserProfileDto>> getUserProfile = api.getUserProfilesLive(API_KEY_PROFILE,
                Auth_KEY_PROFILE,
                userId_filter);

        final String API_KEY_FAVS = restoreWorker.supabaseKey;
        final String Auth_KEY_FAVS = String.format("Bearer %s", API_KEY_FAVS);
        final Object[] favsFilterArgs = new Object[1];
        favsFilterArgs[0] = authUser == null?null:authUser.getUid();
        String userId_filter_FAVS = String.format("eq.%s", Arrays.copyOf(favsFilterArgs, 1));
        Observable<List<FavWallpaper>> getFavouVallsLive = api.getFavourites(API_KEY_FAVS,
                Auth_KEY_FAVS,
                userId_filter_FAVS);

        final String API_KEY_COLLS = restoreWorker.supabaseKey;
        final String Auth_KEY_COLLS = String.format("Bearer %s", API_KEY_COLLS);
        final Object[] collsFilterArgs = new Object[1];
        collsFilterArgs[0] = authUser == null?null:authUser.getUid();
        String userId_filter_COLLS = String.format("eq.%s", Arrays.copyOf(collsFilterArgs, 1));
        Observable<List<FavCollection>> getFavouColLive = api.getCollectionsList(API_KEY_COLLS,
                Auth_KEY_COLLS,
                userId_filter_COLLS);


        RestoreBackupZipper zipper = RestoreBackupZipper.INSTANCE;

        // zip combines the first item of each source, passing them to the zipper in the order
        // favourites, collections, profile. An error from any source ends the stream, and
        // subscribeOn moves the subscription to the io scheduler.
        Observable.zip(getFavouVallsLive,
                        getFavouColLive,
                        getUserProfile,
                        zipper)
                .subscribeOn(Schedulers.io())
                .subscribe(new RestoreBackupObserver(restoreWorker,
                        emitter));
    }
}
