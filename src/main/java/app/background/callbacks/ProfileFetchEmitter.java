package app.background.callbacks;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;
import com.caldanex.brirerio.database.models.Profile;

import app.api.SupabaseApi;
import app.net.ApiClient;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects the profiles that can be backed up and fetches the user's remote profiles to pass on to
 * BackupProfilesCallback.
 */
public final class ProfileFetchEmitter implements f.a.a.b.n_2 {
    public ProfileFetchEmitter(BackupProfilesWorker backupProfilesWorker) {
        this.worker = backupProfilesWorker;
    }

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        BackupProfilesWorker backupProfilesWorker = this.worker;
        d.f.c.o.p_2 user = backupProfilesWorker.firebaseAuth.f;

        Iterable<Profile> iterable = backupProfilesWorker.profileStore.profileDao.getProfilesDirect();
        ArrayList<Profile> arrayList = new ArrayList<>();
        // Only profiles whose lockscreen and homescreen wallpapers are both online
        for (Profile profile : iterable) {
            boolean z = false;
            // A profile qualifies only when both screens are set and neither is offline. A null
            // screen excludes it.
            if (!(profile.getLockscreen() == null || profile.getLockscreen().isOffline()) && !(profile.getHomescreen() == null || profile.getHomescreen().isOffline())) {
                z = true;
            }
            if (z) {
                arrayList.add(profile);
            }
        }

        // Filtering runs before this check, so the profile scan happens even when the emitter then
        // fails here.
        if (user == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("user not logged in"));
            return;
        }

        if (!arrayList.isEmpty()) {
            // user is non-null past the check above, so these conditionals always pick user.L().
            backupProfilesWorker.userId = user == null ? null : user.L();
            SupabaseApi api = ApiClient.createService(SupabaseApi.class);
            // The same supabaseKey is sent as-is and as "Bearer <key>".
            String format = String.format("Bearer %s", Arrays.copyOf(new Object[]{backupProfilesWorker.supabaseKey}, 1));
            String str = backupProfilesWorker.supabaseKey;
            // PostgREST-style equality filter on the user id, e.g. "eq.<id>".
            String format2 = String.format("eq.%s", Arrays.copyOf(new Object[]{user != null ? user.L() : null}, 1));
            api.getUserProfiles(str, format, format2).R(new BackupProfilesCallback(backupProfilesWorker, arrayList, emitter));
            return;
        }
        ((f.a.a.f.e.d.a.a_2) emitter).b(new i.e_2(0, 0));
    }

    public final BackupProfilesWorker worker;
}
