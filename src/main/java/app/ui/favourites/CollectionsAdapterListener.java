/*
 * Click listener for the collection adapter; it keeps the fragment so dialog handlers such as
 * CollectionDeleteListener can reach its view model.
 */
package app.ui.favourites;

import app.adapters.CollectionAdapter;

public class CollectionsAdapterListener implements CollectionAdapter.CollectionClickListener {
    public final FavCollectionsFragment fragment;

    public CollectionsAdapterListener(FavCollectionsFragment favCollectionsFragment) {
        this.fragment = favCollectionsFragment;
    }
}
