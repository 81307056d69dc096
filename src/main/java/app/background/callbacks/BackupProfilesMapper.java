package app.background.callbacks;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

/**
 * Maps the pair from the profile backup to a success result; the pair's values are not read.
 */
public final class BackupProfilesMapper implements f.a.a.e.e_2 {
    public static final BackupProfilesMapper INSTANCE = new BackupProfilesMapper();

    @Override
    public final Object f(Object o) {
        i.e_2 pair = (i.e_2) o;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        return new ListenableWorker.Result.Success();
    }
}
