/*
 * Runnable that passes the stored raw List to the repository DAO's insertAll when run, so the
 * whole list is written in one call.
 */
package app.database.repository;

import java.util.List;

public final class TopicListInsertTask implements Runnable {
    public final TopicRepository repository;
    public final List topics;

    public TopicListInsertTask(TopicRepository repository, List topics) {
        this.repository = repository;
        this.topics = topics;
    }

    @Override
    public final void run() {
        repository.dao.insertAll(topics);
    }
}
