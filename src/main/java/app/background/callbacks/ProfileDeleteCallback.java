package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

/**
 * Only logs the outcome of deleting profiles for one unique id; neither path changes state or
 * retries.
 */
public final class ProfileDeleteCallback implements p.f_2<Void> {
    public final String uniqueId;

    public ProfileDeleteCallback(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void b(p.d_2<Void> call, Throwable t) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(t, "t");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        Log.d(BackupProfilesWorker.TAG, "onFailure: ", t);
    }

    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(response, "response");
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        // The log line carries the id and the value of response.a(), so failures for different ids
        // can be told apart.
        StringBuilder message = new StringBuilder("onResponse: deleteUserProfilesByUniqueId(");
        message.append(this.uniqueId);
        message.append(") = ");
        message.append(response.a());
        Log.d(BackupProfilesWorker.TAG, message.toString());
    }
}
