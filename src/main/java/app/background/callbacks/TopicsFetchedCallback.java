/*
 * Success consumer for the Unsplash topics request. It converts each returned Topic into an
 * UnsplashTopic row, queues the whole list for insertion on the shared database write executor,
 * and completes the outer Single with the number of rows queued. A null or empty list completes
 * the Single with 0 and writes nothing.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.UnsplashTopic;
import com.caldanex.brirerio.models.unsplash.Topic;

import app.database.repository.TopicListInsertTask;
import app.database.repository.TopicRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TopicsFetchedCallback implements Consumer {
    public final FetchTopicsWorker worker;
    public final SingleEmitter callback;

    public TopicsFetchedCallback(FetchTopicsWorker worker, SingleEmitter callback) {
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
        List list = (List) value;
        String tag = FetchTopicsWorker.TAG;
        Intrinsics.checkNotNullParameter(worker, "this$0");

        // Starting at 0 means a null or empty list still ends in a success, never an error.
        Integer count = 0;
        if (list != null && !list.isEmpty()) {
            ArrayList<UnsplashTopic> arrayList = new ArrayList<>();
            for (Object o : list) {
                // Every element must be a Topic, or the cast throws ClassCastException.
                Topic topic = (Topic) o;
                // The fourth argument is always true, and the photo total is boxed to an Integer.
                arrayList.add(
                        new UnsplashTopic(
                                topic.getId(), topic.getTitle(), topic.getDescription(), true,
                                topic.isFeatured(),
                                Integer.valueOf(topic.getTotalPhotos())
                        )
                );
            }
            TopicRepository repository = worker.topicCounter;
            // Throws before anything is queued if the worker has no repository.
            Objects.requireNonNull(repository);
            // The insert runs later on the write executor, so onSuccess can fire before the rows
            // are stored.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new TopicListInsertTask(repository, arrayList));
            // Example: 5 topics queue 5 rows and emit 5.
            count = arrayList.size();
        }
        emitter.onSuccess(count);
    }
}
