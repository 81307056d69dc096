package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

/**
 * Stateless shared instance; whatever the restore emits becomes a new ListenableWorker.Result.Success.
 */
public final class RestoreBackupMapper implements Function {
    public static final RestoreBackupMapper INSTANCE = new RestoreBackupMapper();

    @Override
    public final Object apply(Object it) {
        return new ListenableWorker.Result.Success();
    }
}
