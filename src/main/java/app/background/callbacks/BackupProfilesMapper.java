/*
 * Turns the Pair emitted by the profile backup into a WorkManager success Result. The pair's
 * values are not read, so any emitted pair, even one with zero counts, makes the work succeed.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.BackupProfilesWorker;

public final class BackupProfilesMapper implements Function {
    /**
     * The mapper holds no state, so one shared instance serves every use.
     */
    public static final BackupProfilesMapper INSTANCE = new BackupProfilesMapper();

    @Override
    public Object apply(Object o) {
        return f(o);
    }

    public final Object f(Object o) {
        Pair pair = (Pair) o;
        BackupProfilesWorker companion = BackupProfilesWorker.Companion;
        return new ListenableWorker.Result.Success();
    }
}
