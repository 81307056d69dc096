package app.wallpaper.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import app.net.api.SyncApi;
import app.net.wallpapers.ClipsCountConsumer;
import app.net.wallpapers.ErrorConsumer;
import app.net.wallpapers.ProfileCountConsumer;
import app.net.wallpapers.ProfileCountErrorConsumer;
import app.net.wallpapers.TaskCountConsumer;
import app.net.wallpapers.TaskCountErrorConsumer;
import app.net.wallpapers.WallpaperRepository;
import app.database.repository.FavCollectionRepository;
import app.database.repository.FavWallpaperRepository;
import app.database.repository.ProfileRepository;

import c.d0.t.t.u;
import c.d0.t.t.v;
import c.q.a;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Tracks the signed-in user's sync work and three remote counts. With no signed-in user, workInfo
 * and syncer stay null, and cleanup and refreshCounts do nothing.
 */
public class SyncStatusViewModel extends a {
    public final FavWallpaperRepository taskDao;
    public final FavCollectionRepository photoDao;
    public final ProfileRepository wallDao;
    public final d.f.c.o.p_2 auth;
    public WallpaperRepository syncer;
    public final c.d0.o_2 workManager;
    public boolean isFirstLoad = true;

    public LiveData<List<WorkInfo>> workInfo;

    public SyncStatusViewModel(Application application) {
        super(application);
        taskDao = new FavWallpaperRepository(application);
        photoDao = new FavCollectionRepository(application);
        wallDao = new ProfileRepository(application);
        auth = FirebaseAuth.getInstance().f;
        workManager = c.d0.t.l_2.f(application);

        if (auth != null) {
            String userId = auth.L();
            c.d0.t.l_2 workManagerImpl = (c.d0.t.l_2) workManager;
            v workSpecDao = (v) workManagerImpl.f.v();
            // Selects the work infos of the unique work whose name is the user id. The query has a
            // single parameter, bound just below.
            c.u.n_2 query = c.u.n_2.g("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                    1);
            if (userId == null) {
                query.C(1);
            } else {
                query.u(1, userId);
            }
            // work infos of the unique work named after the signed-in user
            workInfo = c.t.a.u(workSpecDao.a_4.e.b(new String[]{"WorkTag", "WorkProgress", "workspec", "workname"}, true, new u(workSpecDao, query)),
                    c.d0.t.t.r.b, workManagerImpl.g);

            syncer = new WallpaperRepository(auth.L());
            // countObserver is declared further down but is already set here, because field
            // initialisers run before the constructor body.
            syncer.listener = countObserver;
        }
    }

    public static final String TAG = "x";
    public final WallpaperRepository.Listener countObserver = new WallpaperRepository.Listener() {
        @Override
        public void onFailureCount(Throwable t) {
            Log.d(TAG, "onFailureCount: ", t);
        }
    };
    public final c.q.q_2<i.h_2<Integer, Integer, Integer>> workCountLive = new c.q.q_2<>();

    @Override
    public void a() {
        if (syncer != null) {
            if (syncer.firstDisposable != null && !syncer.firstDisposable.o()) {
                syncer.firstDisposable.h();
            }

            if (syncer.secondDisposable != null && !syncer.secondDisposable.o()) {
                syncer.secondDisposable.h();
            }

            if (syncer.thirdDisposable != null && !syncer.thirdDisposable.o()) {
                syncer.thirdDisposable.h();
            }
        }
    }

    /**
     * Refreshes each count on its own. A still-running request of the same kind is disposed first.
     * The new one sends the same key as apikey and as "Bearer <key>", filtered by user, e.g.
     * userId abc becomes "eq.abc".
     */
    public void refreshCounts() {
        if (syncer != null) {
            if (syncer.userId != null) {
                if (syncer.firstDisposable != null && !syncer.firstDisposable.o()) {
                    syncer.firstDisposable.h();
                }
                SyncApi api = syncer.api;
                String apiKey = syncer.apiKey;
                syncer.firstDisposable = api.getTaskCount(apiKey, String.format("Bearer %s", apiKey), String.format("eq.%s", syncer.userId))
                        .e(f.a.a.h.a.c)
                        .b(f.a.a.a.a.b_2.a())
                        .c(new TaskCountConsumer(syncer), new TaskCountErrorConsumer(syncer));
            }
            if (syncer.userId != null) {
                if (syncer.secondDisposable != null && !syncer.secondDisposable.o()) {
                    syncer.secondDisposable.h();
                }
                SyncApi api = syncer.api;
                String apiKey = syncer.apiKey;
                syncer.secondDisposable = api.getClipsCount(apiKey, String.format("Bearer %s", apiKey), String.format("eq.%s", syncer.userId))
                        .e(f.a.a.h.a.c)
                        .b(f.a.a.a.a.b_2.a())
                        .c(new ClipsCountConsumer(syncer), new ErrorConsumer(syncer));
            }
            if (syncer.userId != null) {
                if (syncer.thirdDisposable != null && !syncer.thirdDisposable.o()) {
                    syncer.thirdDisposable.h();
                }
                SyncApi api = syncer.api;
                String apiKey = syncer.apiKey;
                syncer.thirdDisposable = api.getProfileCount(apiKey, String.format("Bearer %s", apiKey), String.format("eq.%s", syncer.userId))
                        .e(f.a.a.h.a.c)
                        .b(f.a.a.a.a.b_2.a())
                        .c(new ProfileCountConsumer(syncer), new ProfileCountErrorConsumer(syncer));
            }
        }
    }
}
