/*
 * Logs the outcome of one delete-by-unique_id call; BackupCollectionsCallback creates one instance
 * per delete. It logs the raw response, a success line for 2xx statuses, or the failure throwable.
 * No result flows back, so failed deletes are neither counted nor retried.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class CollectionDeleteCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.d(BackupCollectionsWorker.TAG,
                Intrinsics.stringPlus("onResponse:", response.raw()));
        // A non-2xx reply is logged only through the raw response line above.
        if (response.isSuccessful()) Log.d(BackupCollectionsWorker.TAG, "onResponse: successfully deleted");
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.d(BackupCollectionsWorker.TAG, "onFailure: ", t);
    }
}
