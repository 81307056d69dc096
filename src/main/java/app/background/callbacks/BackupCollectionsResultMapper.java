package app.background.callbacks;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * Turns any backup result into a new ListenableWorker.a.c_2. The input is never read.
 */
public final class BackupCollectionsResultMapper implements f.a.a.e.e_2 {
    public static final BackupCollectionsResultMapper INSTANCE = new BackupCollectionsResultMapper();

    @Override
    public final Object f(Object obj) {
        i.e_2 result = (i.e_2) obj;
        String tag = BackupCollectionsWorker.TAG;
        return new ListenableWorker.a.c_2();
    }
}
