/*
 * Pushes each list emitted by the view model into the collections fragment's ThumbAdapter and
 * resets the fragment's loading state. A non-null list is diffed against the adapter's current
 * items and then swapped in; if the grid is still hidden, it is shown in place of the main
 * spinner. A null list empties the adapter.
 */
package app.trending.collections;

import androidx.recyclerview.widget.DiffUtil;

import androidx.lifecycle.Observer;

import android.util.Log;
import android.view.View;


import d.d.a.a.a.trending.ThumbAdapter;
import d.d.a.a.a.trending.ThumbDiffCallback;

import java.util.List;

public final class LatestListObserver implements Observer {

    public final CollectionsFragment fragment;

    public LatestListObserver(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object op) {
        a(op);
    }

    public final void a(Object op) {
        List list = (List) op;
        Log.d("LatestCollections", "onChanged: ");
        if (list != null) {
            ThumbAdapter adapter = fragment.adapter;
            // swap the list and dispatch only the changed items
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ThumbDiffCallback(adapter, list));
            adapter.items.clear();
            adapter.items.addAll(list);
            diffResult.dispatchUpdatesTo(adapter);
            if (fragment.recyclerView.getVisibility() == View.INVISIBLE
                    || fragment.recyclerView.getVisibility() == View.GONE) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.mainProgress.setVisibility(View.GONE);
            }
        } else {
            ThumbAdapter adapter = fragment.adapter;
            adapter.items.clear();
            // notify the adapter's observers that the whole data set changed
            adapter.notifyDataSetChanged();
        }
        // This runs after both branches, so even a null emission unblocks the next
        // scroll-triggered load and hides the load-more bar.
        fragment.loading = false;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
