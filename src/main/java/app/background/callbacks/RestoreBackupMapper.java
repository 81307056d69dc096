package app.background.callbacks;

import androidx.work.ListenableWorker;

/**
 * Stateless shared instance; whatever the restore emits becomes a new ListenableWorker.a.c_2.
 */
public final class RestoreBackupMapper implements f.a.a.e.e_2 {
    public static final RestoreBackupMapper INSTANCE = new RestoreBackupMapper();

    @Override
    public final Object f(Object it) {
        return new ListenableWorker.a.c_2();
    }
}
