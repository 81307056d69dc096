/*
 * Retrofit callback that finishes the favourites backup step once the remote favourites list
 * arrives. A successful response hands the remote list, or a new empty list when the body is null
 * or empty, to BackupFavsWorker.performBackup together with the local wallpapers and the emitter.
 * Call failures and unsuccessful responses are reported through the emitter's onError instead.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import retrofit2.Response;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.Placeholder;

public final class FavsResponseCallback implements Callback {
    /**
     * Belongs to the caller's Single; it either receives onError here or is passed on to
     * performBackup, which produces the result.
     */
    public final SingleEmitter<Pair<Integer, Integer>> emitter;
    public final List<FavWallpaper> wallpapers;
    public final BackupFavsWorker worker;

    public FavsResponseCallback(BackupFavsWorker backupFavsWorker, List<FavWallpaper> list,
                                SingleEmitter<Pair<Integer, Integer>> emitter) {
        this.worker = backupFavsWorker;
        this.wallpapers = list;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call
                                  call, Throwable throwable) {
        this.emitter.onError(throwable);
    }

    @Override
    public void onResponse(Call
                                   call,
                           Response response) {
        Log.d(BackupFavsWorker.TAG,
                Intrinsics.stringPlus("onResponse: getFavourites() = ",
                        Boolean.valueOf(response.isSuccessful())));
        if (response.isSuccessful()) {
            List remoteFavouritesList = (List) response.body();
            // Replacing a null body with a new empty list means performBackup never receives null
            // for the remote list.
            if (remoteFavouritesList == null || remoteFavouritesList.isEmpty()) {
                BackupFavsWorker backupFavsWorker = this.worker;
                List<FavWallpaper> wallpapers = this.wallpapers;
                SingleEmitter<Pair<Integer, Integer>> emitter = this.emitter;
                BackupFavsWorker.performBackup(backupFavsWorker, new ArrayList(), wallpapers, emitter);
                return;
            }
            BackupFavsWorker backupFavsWorker2 = this.worker;
            List<FavWallpaper> wallpapers2 = this.wallpapers;
            SingleEmitter<Pair<Integer, Integer>> emitter2 = this.emitter;
            BackupFavsWorker.performBackup(backupFavsWorker2, remoteFavouritesList, wallpapers2, emitter2);
            return;
        }
        // A null parse result throws NullPointerException from requireNonNull before the emitter
        // is signalled. Otherwise the error text is the HTTP code and message, for example 404 :
        // Not Found.
        Placeholder apiError = ErrorResponseParser.parse(response);
        SingleEmitter<Pair<Integer, Integer>> emitter3 = this.emitter;
        Objects.requireNonNull(apiError);
        String format = String.format("%d : %s", new Object[]{response.code(), response.message()});
        emitter3.onError(new Throwable(format));
    }
}
