/*
 * Success consumer that takes an already converted list of topic rows, queues it for insertion
 * through TopicListInsertTask on the shared database write executor, and completes the outer
 * Single with the list size. A null or empty list gives 0.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import app.database.repository.TopicListInsertTask;
import app.database.repository.TopicRepository;

import java.util.List;
import java.util.Objects;

public final class TopicsSaveHandler implements Consumer {
    public final FetchTopicsWorker worker;
    public final SingleEmitter callback;

    public TopicsSaveHandler(FetchTopicsWorker worker, SingleEmitter callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        FetchTopicsWorker worker = this.worker;
        SingleEmitter emitter = this.callback;
        List result = (List) value;
        String tag = FetchTopicsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");

        Integer count = 0;
        // Null and empty lists skip the write entirely but still reach onSuccess below.
        if (!(result == null || result.isEmpty())) {
            TopicRepository repository = worker.topicCounter;
            // Throws before queuing if the worker has no repository.
            Objects.requireNonNull(repository);
            // The list is passed on without conversion, unlike in TopicsFetchedCallback. The
            // insert may finish after onSuccess has fired.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new TopicListInsertTask(repository, result));
            count = result.size();
        }
        // Example: 7 rows emit 7, and null emits 0.
        emitter.onSuccess(count);
    }
}
