/*
 * Runnable that keeps a SearchQuery and a repository; run() passes the query to the repository
 * DAO's insert, on whatever thread executes the task.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.SearchQuery;

public final class SearchQueryInsertTask implements Runnable {
    public final SearchQueryRepository repository;
    public final SearchQuery query;

    public SearchQueryInsertTask(SearchQueryRepository repository, SearchQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final void run() {
        repository.dao.insert(query);
    }
}
