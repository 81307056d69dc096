/*
 * Maps whatever the restore stream emits to a WorkManager Success result. The input is ignored, so
 * every emitted value yields Success.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import androidx.work.ListenableWorker;

public final class RestoreBackupMapper implements Function {
    public static final RestoreBackupMapper INSTANCE = new RestoreBackupMapper();

    @Override
    public Object apply(Object it) {
        return f(it);
    }

    public final Object f(Object it) {
        return new ListenableWorker.Result.Success();
    }
}
