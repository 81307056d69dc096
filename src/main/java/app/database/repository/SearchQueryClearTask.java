/*
 * Runnable that, when run, calls clear() on the repository's SearchQueryDao, on whatever thread
 * executes it.
 */
package app.database.repository;

public final class SearchQueryClearTask implements Runnable {
    public final SearchQueryRepository repository;

    public SearchQueryClearTask(SearchQueryRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.dao.clear();
    }
}
