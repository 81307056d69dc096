/*
 * Maps the pair of backup counts to a WorkManager result; the counts are ignored, so any emitted
 * pair yields success.
 */
package app.background.callbacks;

import androidx.work.ListenableWorker;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class BackupResultMapper implements Function<Pair<Integer, Integer>, ListenableWorker.Result> {
    /**
     * Shared stateless instance, reused for every mapping.
     */
    public static final BackupResultMapper INSTANCE = new BackupResultMapper();

    @Override
    public final ListenableWorker.Result apply(Pair<Integer, Integer> t) {
        return ListenableWorker.Result.success();
    }
}
