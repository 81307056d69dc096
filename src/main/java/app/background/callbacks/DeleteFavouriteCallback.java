/*
 * Logs the outcome of deleting one backed-up favourite, identified by profileId, under
 * BackupFavsWorker's tag. It holds no worker reference, and neither the response nor a failure
 * changes any state.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

public final class DeleteFavouriteCallback implements Callback<Void> {
    public final Long profileId;

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        StringBuilder builder = new StringBuilder();
        // A null profileId is appended as the text null.
        Log.d(BackupFavsWorker.TAG, builder.append("onResponse: deleteFavouritesById(").append(this.profileId).append(") = ").append(response.isSuccessful()).toString());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.d(BackupFavsWorker.TAG, "onFailure: ", t);
    }

    public DeleteFavouriteCallback(Long profileId) {
        this.profileId = profileId;
    }
}
