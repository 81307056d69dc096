/*
 * Retrofit callback for a request that deletes profiles by unique id. Both outcomes are only
 * logged under BackupProfilesWorker.TAG, and nothing is retried or passed on.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class ProfileDeleteCallback implements Callback<Void> {
    /**
     * Used only to name the deleted id in the response log.
     */
    public final String uniqueId;

    public ProfileDeleteCallback(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        StringBuilder message = new StringBuilder("onResponse: deleteUserProfilesByUniqueId(");
        message.append(this.uniqueId);
        message.append(") = ");
        message.append(response.isSuccessful());
        Log.d(BackupProfilesWorker.TAG, message.toString());
    }
}
