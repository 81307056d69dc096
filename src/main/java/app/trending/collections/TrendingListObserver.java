/*
 * Applies each list emitted by the view model to the trending fragment's TrendingAdapter. A
 * non-null list is diffed against the current items and swapped in, and if the RecyclerView is
 * still hidden it is shown and the main progress bar is removed. A null list clears the adapter.
 * In both cases loadingMore is reset and the load-more bar is hidden.
 */
package app.trending.collections;

import androidx.recyclerview.widget.DiffUtil;

import androidx.lifecycle.Observer;

import android.util.Log;
import android.view.View;


import d.d.a.a.a.trending.TrendingAdapter;
import d.d.a.a.a.trending.TrendingDiffCallback;

import java.util.List;

public final class TrendingListObserver implements Observer {

    public final TrendingCollectionsFragment fragment;

    public TrendingListObserver(TrendingCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object op) {
        a(op);
    }

    public final void a(Object op) {
        List list = (List) op;
        Log.d("TrendingCollections", "onChanged: ");
        if (list != null) {
            TrendingAdapter adapter = fragment.adapter;
            // swap the list and dispatch only the changed items
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TrendingDiffCallback(adapter, list));
            adapter.items.clear();
            adapter.items.addAll(list);
            diffResult.dispatchUpdatesTo(adapter);
            if (fragment.recyclerView.getVisibility() == View.INVISIBLE
                    || fragment.recyclerView.getVisibility() == View.GONE) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.mainProgressBar.setVisibility(View.GONE);
            }
        } else {
            TrendingAdapter adapter = fragment.adapter;
            adapter.items.clear();
            // notify the adapter's observers that the whole data set changed
            adapter.notifyDataSetChanged();
        }
        // Resetting loadingMore in both branches lets the next end-of-list scroll request another
        // page.
        fragment.loadingMore = false;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
