/*
 * Implements the trending adapter's listener type and keeps the collections fragment it was built
 * with; that fragment installs it as the adapter's listener.
 */
package app.trending.collections;

import d.d.a.a.a.trending.TrendingAdapter;

public class CollectionClickBridge implements TrendingAdapter.TrendingListener {

    public final TrendingCollectionsFragment fragment;

    public CollectionClickBridge(TrendingCollectionsFragment fragment) {
        this.fragment = fragment;
    }
}
