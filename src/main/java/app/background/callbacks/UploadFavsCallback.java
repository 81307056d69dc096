/*
 * Logs the outcome of uploading backed-up favourites under BackupFavsWorker's tag, including the
 * number of entries sent. A failure is only logged and not passed on.
 */
package app.background.callbacks;

import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.database.models.FavWallpaperBackup;

import java.util.List;

public final class UploadFavsCallback implements Callback<Void> {
    /**
     * Ref.ObjectRef shares one mutable slot with the caller. The list is read from element only
     * when the response arrives, so it reflects whatever the caller had stored there by that time.
     */
    public final Ref.ObjectRef<List<FavWallpaperBackup>> uploadedFavs;

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        StringBuilder builder = new StringBuilder();
        // element must be non-null when onResponse runs, because size() is called on it.
        Log.d(BackupFavsWorker.TAG, builder.append("onResponse: uploadFavourites(").append(uploadedFavs.element.size()).append(") = ").append(response.isSuccessful()).toString());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable e) {
        Log.d(BackupFavsWorker.TAG, "onFailure: ", e);
    }

    public UploadFavsCallback(Ref.ObjectRef<List<FavWallpaperBackup>> uploadedFavs) {
        this.uploadedFavs = uploadedFavs;
    }
}
