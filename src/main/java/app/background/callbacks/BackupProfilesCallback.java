/*
 * Receives the server's list of the user's stored profiles and forwards it to
 * BackupProfilesWorker.performBackup, together with the local profiles and the Single emitter. On
 * success the emitter is passed on for performBackup to complete. On an HTTP error or a transport
 * failure, the emitter is failed here directly.
 */
package app.background.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.Pair;
import retrofit2.Response;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;
import com.caldanex.brirerio.database.models.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.model.Placeholder;
import app.model.UserProfileDto;

public final class BackupProfilesCallback implements Callback<List<UserProfileDto>> {
    public final BackupProfilesWorker worker;
    public final List<Profile> profiles;
    public final SingleEmitter<Pair<Integer, Integer>> emitter;

    @Override
    public void onResponse(Call<List<UserProfileDto>> call, Response<List<UserProfileDto>> response) {
        Log.d(BackupProfilesWorker.TAG, "onResponse: getUserProfile() = " + response.isSuccessful());
        if (response.isSuccessful()) {
            List<UserProfileDto> body = response.body();
            // A null or empty body is replaced by a fresh empty list, so performBackup always
            // receives a non-null server list.
            boolean isEmpty = body == null || body.isEmpty();

            if (isEmpty) {
                BackupProfilesWorker.performBackup(this.worker, new ArrayList<>(), this.profiles, this.emitter);
            } else {
                BackupProfilesWorker.performBackup(this.worker, body, this.profiles, this.emitter);
            }
        } else {
            // The parsed error body is only checked for null. The error message itself is built
            // from the HTTP status line alone.
            Placeholder errorResponse = ErrorResponseParser.parse(response);
            Objects.requireNonNull(errorResponse);
            Object[] args = new Object[2];
            args[0] = response.code();
            args[1] = response.message();
            // For example, code 500 with message "Server Error" gives "500 : Server Error". No
            // locale is passed, so %d uses the default locale.
            String message = String.format("%d : %s", Arrays.copyOf(args, args.length));
            this.emitter.onError(new Throwable(message));
        }
    }

    @Override
    public void onFailure(Call<List<UserProfileDto>> call, Throwable t) {
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
        // Network or conversion failures fail the Single with the original Throwable unchanged.
        this.emitter.onError(t);
    }

    public BackupProfilesCallback(BackupProfilesWorker worker, List<Profile> profiles, SingleEmitter<Pair<Integer, Integer>> emitter) {
        this.worker = worker;
        this.profiles = profiles;
        this.emitter = emitter;
    }
}
