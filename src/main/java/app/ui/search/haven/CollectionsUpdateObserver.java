package app.ui.search.haven;

import androidx.lifecycle.Observer;


import com.caldanex.brirerio.database.models.FavCollection;

import java.util.List;

public final class CollectionsUpdateObserver implements Observer {

    private final CollectionsFragment fragment;

    public CollectionsUpdateObserver(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null lists are ignored; an empty list clears the adapter's favorites.
     */
    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        List<FavCollection> collections = (List<FavCollection>) o;
        if (collections != null) {
            /*== Update Each collection in RecyclerView ==*/
            fragment.adapter.setFavCollections(collections);
        }
    }
}
