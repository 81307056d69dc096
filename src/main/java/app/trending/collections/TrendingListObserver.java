package app.trending.collections;

import android.util.Log;
import android.view.View;

import c.q.r;
import c.t.c.k_2;

import d.d.a.a.a.trending.TrendingAdapter;
import d.d.a.a.a.trending.TrendingDiffCallback;

import java.util.List;

/**
 * Applies each list from the trending view model to the fragment's TrendingAdapter.
 */
public final class TrendingListObserver implements r {

    public final TrendingCollectionsFragment fragment;

    public TrendingListObserver(TrendingCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object op) {
        List list = (List) op;
        Log.d("TrendingCollections", "onChanged: ");
        if (list != null) {
            TrendingAdapter adapter = fragment.adapter;
            // swap the list and dispatch only the changed items
            k_2.c_2 diffResult = k_2.a(new TrendingDiffCallback(adapter, list));
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(list);
            diffResult.a(adapter);
            // The first non-null list shows the grid and hides the main spinner.
            if (fragment.recyclerView.getVisibility() == View.INVISIBLE
                    || fragment.recyclerView.getVisibility() == View.GONE) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.mainProgress.setVisibility(View.GONE);
            }
        } else {
            TrendingAdapter adapter = fragment.adapter;
            adapter.wallpapers.clear();
            // notify the adapter's observers that the whole data set changed
            adapter.a_4.b();
        }
        // Both branches clear the flag and hide the footer spinner, so another page can be
        // requested.
        fragment.loading = false;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
