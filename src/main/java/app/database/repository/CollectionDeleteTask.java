/*
 * Runnable that, when run, calls the repository DAO's deleteById with the int id captured at
 * construction, on whatever thread executes it.
 */
package app.database.repository;

public final class CollectionDeleteTask implements Runnable {
    public final FavCollectionRepository repository;
    public final int id;

    public CollectionDeleteTask(FavCollectionRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        // dao is read when the task runs, not when it is constructed.
        repository.dao.deleteById(this.id);
    }
}
