/*
 * Applies each previewsLive emission to CuratedFragment's adapter: a full rebind for a fresh list,
 * a DiffUtil update when appending, and a cleared list on null. Every emission then ends the
 * load-more state.
 */
package app.ui.wallpapers.lists;

import androidx.recyclerview.widget.DiffUtil;

import androidx.lifecycle.Observer;

import android.util.Log;

import d.d.a.a.a.curated.CuratedAdapter;
import d.d.a.a.a.curated.CuratedDiffCallback;
import app.model.MainWall;


import java.util.List;
import java.util.Objects;

public final class CuratedObserver implements Observer {
    public final CuratedFragment fragment;

    public CuratedObserver(CuratedFragment paramCuratedFragment) {
        this.fragment = paramCuratedFragment;
    }

    @Override
    public void onChanged(Object paramObject) {
        a(paramObject);
    }

    /**
     * Example: the adapter holds 40 items and page is 3, so the new list goes through the diff
     * path; on page 1 or an empty adapter it would be swapped in with notifyDataSetChanged.
     */
    public final void a(Object paramObject) {
        CuratedFragment localCuratedFragment = this.fragment;
        List localList = (List) paramObject;
        Objects.requireNonNull(localCuratedFragment);
        Log.d("WallsCuratedFragment", "onChanged: ");
        if (localList != null) {
            CuratedAdapter localCuratedAdapter = localCuratedFragment.adapter;
            int i1 = localCuratedFragment.viewModel.page;
            List<MainWall> localLinkedList = localCuratedAdapter.items;
            // A null or empty adapter list, or page 1 after a reset, has nothing worth diffing
            // against, so the whole list is rebound.
            if ((localLinkedList == null) || (localLinkedList.size() == 0) || (i1 == 1)) {
                Log.d(CuratedAdapter.TAG, "addImages: init");
                // The adapter keeps the emitted list object itself rather than a copy of it.
                localCuratedAdapter.items = localList;
                int i3 = localList.size();
                localCuratedAdapter.notifyDataSetChanged();
            } else {
                Log.d(CuratedAdapter.TAG, "addImages: diffUtil");
                // calculateDiff runs before items is reassigned, so the callback still sees the
                // adapter's previous list.
                DiffUtil.DiffResult localc_2 = DiffUtil.calculateDiff(new CuratedDiffCallback(localCuratedAdapter, localList));
                localCuratedAdapter.items = localList;
                localc_2.dispatchUpdatesTo(localCuratedAdapter);
            }
            // 4 and 8 are View.INVISIBLE and GONE; the first list after loading or a perPage
            // change makes the grid visible and hides the main spinner.
            if ((localCuratedFragment.recyclerView.getVisibility() == 4) || (localCuratedFragment.recyclerView.getVisibility() == 8)) {
                localCuratedFragment.recyclerView.setVisibility(0);
                localCuratedFragment.mainProgressBar.setVisibility(8);
            }
        } else {
            CuratedAdapter localCuratedAdapter = localCuratedFragment.adapter;
            localCuratedAdapter.items.clear();
            localCuratedAdapter.notifyDataSetChanged();
        }
        // Runs for null and non-null emissions alike, so the next end-of-list scroll can queue
        // another load.
        localCuratedFragment.loadingMore = false;
        localCuratedFragment.progressBar.setVisibility(8);
    }
}
