/*
 * Logs the result of the request that deletes a user's backed-up profiles, under
 * BackupProfilesWorker's tag. Both success and failure end here with no effect on the worker or on
 * any stream.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class BackupProfilesDeleteCallback implements Callback<Void> {
    public final BackupProfilesWorker worker;

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        StringBuilder builder = new StringBuilder();
        // userId is appended as an Object, so a null value prints as "null". The logged flag only
        // says whether the HTTP code was in the 2xx range.
        Log.d(BackupProfilesWorker.TAG, builder.append("onResponse: deleteUserProfilesByUid(").append((Object) worker.userId).append(") = ").append(response.isSuccessful()).toString());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
    }

    public BackupProfilesDeleteCallback(BackupProfilesWorker worker) {
        this.worker = worker;
    }
}
