/*
 * Runnable that keeps a FavCollection and a repository; run() passes the collection to the
 * repository DAO's insert, on whatever thread executes the task.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.FavCollection;

public final class CollectionInsertTask implements Runnable {
    public final FavCollectionRepository repository;
    public final FavCollection collection;

    public CollectionInsertTask(FavCollectionRepository repository, FavCollection collection) {
        this.repository = repository;
        this.collection = collection;
    }

    @Override
    public final void run() {
        repository.dao.insert(collection);
    }
}
