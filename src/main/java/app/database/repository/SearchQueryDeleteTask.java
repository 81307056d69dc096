/*
 * Runnable that, when run, passes the stored query text to the repository DAO's deleteByQuery. A
 * null text is passed on unchanged.
 */
package app.database.repository;

public final class SearchQueryDeleteTask implements Runnable {
    public final SearchQueryRepository repository;
    public final String query;

    public SearchQueryDeleteTask(SearchQueryRepository repository, String query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final void run() {
        repository.dao.deleteByQuery(this.query);
    }
}
