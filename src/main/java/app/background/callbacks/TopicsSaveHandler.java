package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import app.database.repository.TopicListInsertTask;
import app.database.repository.TopicRepository;

import java.util.List;
import java.util.Objects;

public final class TopicsSaveHandler implements f.a.a.e.c_2 {
    public final FetchTopicsWorker worker;
    public final f.a.a.b.l_2 callback;

    public TopicsSaveHandler(FetchTopicsWorker worker, f.a.a.b.l_2 callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public final void f(Object value) {
        FetchTopicsWorker worker = this.worker;
        f.a.a.b.l_2 emitter = this.callback;
        List result = (List) value;
        String tag = FetchTopicsWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");

        Integer count = 0;
        if (!(result == null || result.isEmpty())) {
            TopicRepository repository = worker.topicCounter;
            Objects.requireNonNull(repository);
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new TopicListInsertTask(repository, result));
            count = result.size();
        }
        ((f.a.a.f.e.d.a.a_2) emitter).b(count);
    }
}
