package app.trending.collections;

import android.util.Log;
import android.view.View;

import c.q.r;
import c.t.c.k_2;

import d.d.a.a.a.trending.ThumbAdapter;
import d.d.a.a.a.trending.ThumbDiffCallback;

import java.util.List;

/**
 * Applies each list from latestListLiveData to the fragment's ThumbAdapter.
 */
public final class LatestListObserver implements r {

    public final CollectionsFragment fragment;

    public LatestListObserver(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object op) {
        List list = (List) op;
        Log.d("LatestCollections", "onChanged: ");
        if (list != null) {
            ThumbAdapter adapter = fragment.adapter;
            // swap the list and dispatch only the changed items
            k_2.c_2 diffResult = k_2.a(new ThumbDiffCallback(adapter, list));
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(list);
            diffResult.a(adapter);
            // The first non-null list reveals the grid and hides the main spinner.
            if (fragment.recyclerView.getVisibility() == View.INVISIBLE
                    || fragment.recyclerView.getVisibility() == View.GONE) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.mainProgress.setVisibility(View.GONE);
            }
        } else {
            ThumbAdapter adapter = fragment.adapter;
            adapter.wallpapers.clear();
            // notify the adapter's observers that the whole data set changed
            adapter.a_4.b();
        }
        // Both branches clear the flag and hide the footer spinner, so the next scroll-end can
        // load more.
        fragment.loading = false;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
