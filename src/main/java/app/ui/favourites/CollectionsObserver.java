/*
 * Mirrors the favourite collections list into the collections fragment's adapter and switches
 * between the grid and the empty layout.
 */
package app.ui.favourites;

import androidx.lifecycle.Observer;

import app.adapters.CollectionAdapter;

import java.util.List;
import java.util.Objects;

public final class CollectionsObserver implements Observer {
    public final FavCollectionsFragment fragment;

    public CollectionsObserver(FavCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        FavCollectionsFragment fragment = this.fragment;
        List collections = (List)obj;
        Objects.requireNonNull(fragment);
        // A non-empty list replaces the adapter contents and shows the list (0 is View.VISIBLE, 8
        // is View.GONE).
        if (collections != null && collections.size() > 0) {
            CollectionAdapter adapter = fragment.adapter;
            adapter.collections.clear();
            adapter.collections.addAll(collections);
            adapter.notifyDataSetChanged();
            fragment.emptyLayout.setVisibility(8);
            fragment.recyclerView.setVisibility(0);
            return;
        }
        // Null or empty input clears the adapter only if it still holds items, which avoids a
        // needless full rebind, and then shows the empty layout.
        CollectionAdapter adapter = fragment.adapter;
        if (adapter.collections.size() > 0) {
            adapter.collections.clear();
            adapter.notifyDataSetChanged();
        }
        fragment.recyclerView.setVisibility(8);
        fragment.emptyLayout.setVisibility(0);
    }
}
