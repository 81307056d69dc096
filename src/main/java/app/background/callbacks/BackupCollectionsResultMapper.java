package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * Turns any backup result into a new ListenableWorker.Result.Success. The input is never read.
 */
public final class BackupCollectionsResultMapper implements Function {
    public static final BackupCollectionsResultMapper INSTANCE = new BackupCollectionsResultMapper();

    @Override
    public final Object apply(Object obj) {
        Pair result = (Pair) obj;
        String tag = BackupCollectionsWorker.TAG;
        return new ListenableWorker.Result.Success();
    }
}
