/*
 * Logs the result of the single bulk upload call that BackupCollectionsCallback makes. It always
 * logs the raw response, adds a success line for 2xx statuses, and logs the throwable on a
 * transport failure. Nothing is retried or reported back to the worker.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class CollectionBackupCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.d(BackupCollectionsWorker.TAG, Intrinsics.stringPlus("onResponse:", response.raw()));
        // A non-2xx reply leaves only the raw response line above in the log.
        if (response.isSuccessful()) Log.d(BackupCollectionsWorker.TAG, "onResponse: successful backup!");
    }

    @Override
    public void onFailure(Call<Void> call, Throwable e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.d(BackupCollectionsWorker.TAG, "onFailure: ", e);
    }
}
