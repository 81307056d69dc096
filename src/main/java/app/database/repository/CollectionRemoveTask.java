/*
 * Packs one deletion as a Runnable so it can be handed to an executor and run off the caller's
 * thread; the collection is captured at construction and deleted when the task runs.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.FavCollection;

/**
 * Runnable that calls repository.dao.delete with the held collection when run.
 */
public final class CollectionRemoveTask implements Runnable {
    public final FavCollectionRepository repository;
    public final FavCollection collection;

    public CollectionRemoveTask(FavCollectionRepository repository, FavCollection collection) {
        this.repository = repository;
        this.collection = collection;
    }

    @Override
    public final void run() {
        repository.dao.delete(collection);
    }
}
