/*
 * Single source that starts the profiles backup. It reads all stored profiles, keeps those whose
 * lockscreen and homescreen wallpapers are both present and not offline, then fails if no user is
 * signed in. With a signed-in user and at least one kept profile, it queries that user's remote
 * profiles and hands the kept list and the emitter to BackupProfilesCallback. With no kept profile
 * it succeeds with the pair (0, 0).
 */
package app.background.callbacks;

import com.google.firebase.auth.FirebaseUser;
import kotlin.Pair;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.BackupProfilesWorker;
import com.caldanex.brirerio.database.models.Profile;

import app.api.SupabaseApi;
import app.net.ApiClient;
import java.util.ArrayList;
import java.util.Arrays;

public final class ProfileFetchEmitter implements SingleOnSubscribe {
    public ProfileFetchEmitter(BackupProfilesWorker backupProfilesWorker) {
        this.worker = backupProfilesWorker;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BackupProfilesWorker backupProfilesWorker = this.worker;
        FirebaseUser user = backupProfilesWorker.firebaseAuth.getCurrentUser();

        Iterable<Profile> iterable = backupProfilesWorker.profileStore.dao.getProfilesDirect();
        ArrayList<Profile> arrayList = new ArrayList<>();
        // Only profiles whose lockscreen and homescreen wallpapers are both online
        for (Profile profile : iterable) {
            boolean z = false;
            if (!(profile.getLockscreen() == null || profile.getLockscreen().isOffline()) && !(profile.getHomescreen() == null || profile.getHomescreen().isOffline())) {
                z = true;
            }
            if (z) {
                arrayList.add(profile);
            }
        }

        if (user == null) {
            emitter.onError(new Throwable("user not logged in"));
            return;
        }

        if (!arrayList.isEmpty()) {
            // The uid is saved on the worker before the request is enqueued.
            backupProfilesWorker.userId = user == null ? null : user.getUid();
            SupabaseApi api = ApiClient.createService(SupabaseApi.class);
            // The same key is sent twice, raw as the first argument and as a Bearer token; the uid
            // goes in as an "eq." filter, so uid abc gives "eq.abc".
            String format = String.format("Bearer %s", Arrays.copyOf(new Object[]{backupProfilesWorker.supabaseKey}, 1));
            String str = backupProfilesWorker.supabaseKey;
            String format2 = String.format("eq.%s", Arrays.copyOf(new Object[]{user != null ? user.getUid() : null}, 1));
            api.getUserProfiles(str, format, format2).enqueue(new BackupProfilesCallback(backupProfilesWorker, arrayList, emitter));
            return;
        }
        emitter.onSuccess(new Pair(0, 0));
    }

    public final BackupProfilesWorker worker;
}
