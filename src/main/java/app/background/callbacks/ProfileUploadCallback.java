package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

import app.model.UserProfileDto;

import java.util.List;

/**
 * Logs the upload outcome; only the failure path also hands the throwable to d.f.c.q.e_2.a().b.
 */
public final class ProfileUploadCallback implements p.f_2<Void> {
    public final i.q.b.h_2<List<UserProfileDto>> profiles;

    public ProfileUploadCallback(i.q.b.h_2<List<UserProfileDto>> profiles) {
        this.profiles = profiles;
    }

    @Override
    public void b(p.d_2<Void> call, Throwable t) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(t, "e");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
        d.f.c.q.e_2.a().b(t);
    }

    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(response, "response");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        StringBuilder message = new StringBuilder("onResponse: uploadUserProfiles(");
        // Reads profiles.f when the response arrives, so the logged size is that of whatever list
        // the field holds then.
        message.append(this.profiles.f.size());
        message.append(") = ");
        message.append(response.a());
        Log.d(BackupProfilesWorker.TAG, message.toString());
    }
}
