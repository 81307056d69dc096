/*
 * Serves as the featured adapter's click callback, holding the fragment and its adapter, and
 * declares no methods of its own.
 */
package app.curated;

import app.adapters.HomeCollectionAdapter;

public class FeaturedItemListener implements HomeCollectionAdapter.HomeCollectionClickListener{
    public final FeaturedFragment fragment;
    public final HomeCollectionAdapter adapter;

    public FeaturedItemListener(FeaturedFragment fragment, HomeCollectionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
