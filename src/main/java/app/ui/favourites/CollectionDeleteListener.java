/*
 * Queues the removal of one favourite collection on the database executor when the delete dialog
 * is confirmed.
 */
package app.ui.favourites;

import android.content.DialogInterface;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;

import app.database.repository.CollectionRemoveTask;
import app.database.repository.FavCollectionRepository;

import java.util.Objects;

/**
 * Confirm button of the collection dialog. It runs CollectionRemoveTask with the chosen
 * collection.
 */
public final class CollectionDeleteListener implements DialogInterface.OnClickListener {
    public final CollectionsAdapterListener listener;
    public final FavCollection collection;

    public CollectionDeleteListener(CollectionsAdapterListener listener, FavCollection collection) {
        this.listener = listener;
        this.collection = collection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The repository is reached through the adapter listener's fragment and its view model.
        // requireNonNull makes a missing repository fail here with a NullPointerException rather
        // than inside the task. The task runs on databaseExecutor, which keeps the database work
        // off the main thread.
        FavCollectionRepository favCollectionRepository = listener.fragment.viewModel.collectionRepository;
        Objects.requireNonNull(favCollectionRepository);
        BrirerioRoomDatabase.databaseExecutor.execute(new CollectionRemoveTask(favCollectionRepository, collection));
    }
}
