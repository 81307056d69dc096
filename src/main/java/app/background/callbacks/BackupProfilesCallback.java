package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;
import com.caldanex.brirerio.database.models.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.model.Placeholder;
import app.model.UserProfileDto;

/**
 * Handles the getUserProfile response for a profile backup. It either runs performBackup or fails
 * the emitter.
 */
public final class BackupProfilesCallback implements p.f_2<List<UserProfileDto>> {
    public final BackupProfilesWorker worker;
    public final List<Profile> profiles;
    public final f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter;

    @Override
    public void a(p.d_2<List<UserProfileDto>> call, p.y<List<UserProfileDto>> response) {
        Log.d(BackupProfilesWorker.TAG, "onResponse: getUserProfile() = " + response.a());
        if (response.a()) {
            List<UserProfileDto> body = response.b;
            // A null or empty body becomes an empty list, so performBackup never receives null
            // from this call.
            boolean isEmpty = body == null || body.isEmpty();

            if (isEmpty) {
                BackupProfilesWorker.performBackup(this.worker, new ArrayList<>(), this.profiles, this.emitter);
            } else {
                BackupProfilesWorker.performBackup(this.worker, body, this.profiles, this.emitter);
            }
        } else {
            Placeholder errorResponse = c.t.a.f0(response);
            // The parsed error must be non-null; requireNonNull throws NullPointerException
            // otherwise.
            Objects.requireNonNull(errorResponse);
            Object[] args = new Object[2];
            args[0] = 0;
            args[1] = null;
            String message = String.format("%d : %s", Arrays.copyOf(args, args.length));
            ((f.a.a.f.e.d.a.a_2) this.emitter).a(new Throwable(message));
        }
    }

    @Override
    public void b(p.d_2<List<UserProfileDto>> call, Throwable t) {
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
    }

    public BackupProfilesCallback(BackupProfilesWorker worker, List<Profile> profiles, f.a.a.b.l_2<i.e_2<Integer, Integer>> emitter) {
        this.worker = worker;
        this.profiles = profiles;
        this.emitter = emitter;
    }
}
