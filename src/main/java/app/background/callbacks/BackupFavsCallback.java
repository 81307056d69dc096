/*
 * Retrofit callback for the request that deletes a user's backed-up favourites. It only logs the
 * outcome under BackupFavsWorker's tag and reports nothing back to the worker.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;

public final class BackupFavsCallback implements Callback<Void> {
    public final BackupFavsWorker worker;

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        StringBuilder builder = new StringBuilder();
        // isSuccessful is true only for HTTP codes 200 through 299. A 404 therefore lands here and
        // is logged as false; it does not reach onFailure.
        Log.d(BackupFavsWorker.TAG, builder.append("onResponse: deleteFavouritesByUid(").append((Object) worker.userId).append(") = ").append(response.isSuccessful()).toString());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.d(BackupFavsWorker.TAG, "onFailure: ", t);
    }

    public BackupFavsCallback(BackupFavsWorker worker) {
        this.worker = worker;
    }
}
