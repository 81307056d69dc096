/*
 * Retrofit callback for uploading profile DTOs. Failures and responses are written only to the
 * log, together with the number of profiles that were sent. There is no retry, and no result
 * reaches any other component.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import retrofit2.Response;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

import app.model.UserProfileDto;

import java.util.List;

/**
 * Logs the upload outcome.
 */
public final class ProfileUploadCallback implements Callback<Void> {
    /**
     * A shared Kotlin Ref rather than a list. onResponse reads whatever list the Ref holds at that
     * moment.
     */
    public final Ref.ObjectRef<List<UserProfileDto>> profiles;

    public ProfileUploadCallback(Ref.ObjectRef<List<UserProfileDto>> profiles) {
        this.profiles = profiles;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "e");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        StringBuilder message = new StringBuilder("onResponse: uploadUserProfiles(");
        // Example: a Ref holding 3 profiles and a 201 reply logs onResponse: uploadUserProfiles(3)
        // = true. A null element throws NullPointerException here.
        message.append(this.profiles.element.size());
        message.append(") = ");
        message.append(response.isSuccessful());
        Log.d(BackupProfilesWorker.TAG, message.toString());
    }
}
