package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

/**
 * Logging-only callback for deleteFavouritesById on one profile id. Failures are logged and not
 * passed on.
 */
public final class DeleteFavouriteCallback implements p.f_2<Void> {
    public final Long profileId;

    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        StringBuilder builder = new StringBuilder();
        // profileId is boxed, so a null id is logged as "null".
        Log.d(BackupFavsWorker.TAG, builder.append("onResponse: deleteFavouritesById(").append(this.profileId).append(") = ").append(response.a()).toString());
    }

    @Override
    public void b(p.d_2<Void> call, Throwable t) {
        Log.d(BackupFavsWorker.TAG, "onFailure: ", t);
    }

    public DeleteFavouriteCallback(Long profileId) {
        this.profileId = profileId;
    }
}
