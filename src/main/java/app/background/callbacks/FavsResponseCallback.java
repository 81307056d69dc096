package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.wallpaper.core.model.ApiError;

/**
 * Takes the remote favourites and passes them, with the local list, to
 * BackupFavsWorker.performBackup. Failures go to the emitter.
 */
public final class FavsResponseCallback implements p.f_2 {
    public final f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter;
    public final List<FavWallpaper> wallpapers;
    public final BackupFavsWorker worker;

    public FavsResponseCallback(BackupFavsWorker backupFavsWorker, List<FavWallpaper> list,
                                f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter) {
        this.worker = backupFavsWorker;
        this.wallpapers = list;
        this.emitter = emitter;
    }

    /**
     * A failed call passes its Throwable straight to the emitter.
     */
    @Override
    public void b(p.d_2
                                  call, Throwable throwable) {
        ((f.a.a.f.e.d.a.a_2) this.emitter).a(throwable);
    }

    @Override
    public void a(p.d_2
                                   call,
                           p.y response) {
        Log.d(BackupFavsWorker.TAG,
                i.q.b.e_2.j("onResponse: getFavourites() = ",
                        Boolean.valueOf(response.a())));
        if (response.a()) {
            List remoteFavouritesList = (List) response.b;
            // A null or empty remote list is replaced by a fresh empty ArrayList, so performBackup
            // never receives null here.
            if (remoteFavouritesList == null || remoteFavouritesList.isEmpty()) {
                BackupFavsWorker backupFavsWorker = this.worker;
                List<FavWallpaper> wallpapers = this.wallpapers;
                f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter = this.emitter;
                BackupFavsWorker.performBackup(backupFavsWorker, new ArrayList(), wallpapers, emitter);
                return;
            }
            BackupFavsWorker backupFavsWorker2 = this.worker;
            List<FavWallpaper> wallpapers2 = this.wallpapers;
            f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter2 = this.emitter;
            BackupFavsWorker.performBackup(backupFavsWorker2, remoteFavouritesList, wallpapers2, emitter2);
            return;
        }
        ApiError apiError = c.t.a.f0(response);
        f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter3 = this.emitter;
        // Throws a NullPointerException when no ApiError was parsed, before the emitter is told
        // anything.
        Objects.requireNonNull(apiError);
        String format = String.format("%d : %s", new Object[]{0, null});
        ((f.a.a.f.e.d.a.a_2) emitter3).a(new Throwable(format));
    }
}
