/*
 * Runnable that passes the stored raw List to the repository DAO's insertAll when run. The list is
 * held by reference, so changes made before run() are what gets inserted.
 */
package app.database.repository;

import java.util.List;

public final class CollectionListInsertTask implements Runnable {
    public final FavCollectionRepository repository;
    public final List collections;

    public CollectionListInsertTask(FavCollectionRepository repository, List collections) {
        this.repository = repository;
        this.collections = collections;
    }

    @Override
    public final void run() {
        repository.dao.insertAll(collections);
    }
}
