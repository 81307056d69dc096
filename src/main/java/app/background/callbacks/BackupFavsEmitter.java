package app.background.callbacks;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.Arrays;
import java.util.List;

import app.api.SupabaseApi;
import app.net.ApiClient;

/**
 * Sends the local favourites, with the signed-in user's id, to the remote favourites query. With
 * no local favourites it emits a (0, 0) pair and makes no request.
 */
public final class BackupFavsEmitter implements f.a.a.b.n_2 {
    public final BackupFavsWorker worker;

    public BackupFavsEmitter(BackupFavsWorker backupFavsWorker) {
        this.worker = backupFavsWorker;
    }

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        BackupFavsWorker worker = this.worker;
        String tag = BackupFavsWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");
        d.f.c.o.p_2 fcmUser = worker.auth.f;
        List<FavWallpaper> wallpapers = worker.favouritesStore.dao.getAll();
        if (fcmUser == null) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("user not logged in"));
        }
        i.q.b.e_2.d(wallpapers, "wallpapers");
        if (!wallpapers.isEmpty()) {
            worker.userId = fcmUser == null ? null : fcmUser.L();
            SupabaseApi service = ApiClient.createService(SupabaseApi.class);
            String apiKey = worker.apiKey;
            String bearerToken = d.b.b.a.a.t(new Object[]{apiKey}, 1, "Bearer %s", "java.lang.String.format(format, *args)");
            // The user filter has the form "eq.<id>".
            String userId = String.format("eq.%s", Arrays.copyOf(new Object[]{fcmUser != null ? fcmUser.L() : null}, 1));
            i.q.b.e_2.d(userId, "java.lang.String.format(format, *args)");
            // FavsResponseCallback receives the local list and the emitter along with the
            // response.
            service.getFavourites(apiKey, bearerToken, userId).R((p.f_2<List<FavWallpaper>>) (p.f_2) new FavsResponseCallback(worker, wallpapers, emitter));
        } else {
            // A (0, 0) pair is emitted when there are no local favourites.
            i.e_2 pair = new i.e_2<>(0, 0);
            ((f.a.a.f.e.d.a.a_2) emitter).b(pair);
        }
    }
}
