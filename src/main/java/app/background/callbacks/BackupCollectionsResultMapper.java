/*
 * Turns the result pair of a collections backup into a successful work result, through one shared
 * stateless instance.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

public final class BackupCollectionsResultMapper implements Function {
    public static final BackupCollectionsResultMapper INSTANCE = new BackupCollectionsResultMapper();

    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    /**
     * The pair's contents are never read: every input maps to Success, so what the backup reports
     * never changes the work outcome.
     */
    public final Object f(Object obj) {
        Pair result = (Pair) obj;
        String tag = BackupCollectionsWorker.TAG;
        return new ListenableWorker.Result.Success();
    }
}
