/*
 * Copies each wallpapersLiveData emission into PapersFragment's thumbnail adapter through a
 * DiffUtil update, clears the adapter on null, and writes debug logs around the update. Every
 * emission resets the load-more state.
 */
package app.ui.wallpapers.lists;

import androidx.recyclerview.widget.DiffUtil;

import androidx.lifecycle.Observer;

import android.util.Log;


import app.adapters.PapersThumbAdapter;
import app.adapters.WallpaperDiffCallback2;

import app.util.LogFormatter;

import java.util.List;
import java.util.Objects;

public final class PapersObserver implements Observer {
    public final PapersFragment fragment;

    public PapersObserver(PapersFragment paramPapersFragment) {
        this.fragment = paramPapersFragment;
    }

    @Override
    public void onChanged(Object paramObject) {
        a(paramObject);
    }

    /**
     * The non-null path diffs, copies and dispatches in that order; the null path clears and fully
     * rebinds; both then reset loadingMore and the bottom spinner.
     */
    public final void a(Object paramObject) {
        PapersFragment localPapersFragment = this.fragment;
        List localList = (List) paramObject;
        Objects.requireNonNull(localPapersFragment);
        Log.d("PapersFragment", "onChanged: ");
        if (localList != null) {
            LogFormatter.logSize(localList, LogFormatter.builderFor("subscribeUi: "), "PapersFragment");
            PapersThumbAdapter localPapersThumbAdapter = localPapersFragment.adapter;
            Objects.requireNonNull(localPapersThumbAdapter);
            // Computed before wallpapers is cleared, so the callback compares the adapter's old
            // list with the new one.
            DiffUtil.DiffResult localc_2 = DiffUtil.calculateDiff(new WallpaperDiffCallback2(localPapersThumbAdapter, localList));
            // The adapter keeps its own list; the emitted items are copied in with clear and
            // addAll, not by assigning the list.
            localPapersThumbAdapter.wallpapers.clear();
            localPapersThumbAdapter.wallpapers.addAll(localList);
            localc_2.dispatchUpdatesTo(localPapersThumbAdapter);
            // Logs the emitted count after the "addImages: " prefix; for example, 36 items gives
            // "addImages: 36".
            Log.d(PapersThumbAdapter.TAG, LogFormatter.builderFor("addImages: ").append(localList.size()).toString());
            StringBuilder localBuilder = new StringBuilder().append("addImages: ");
            LogFormatter.logSize(localPapersThumbAdapter.wallpapers, localBuilder, PapersThumbAdapter.TAG);
            // 4 and 8 are View.INVISIBLE and GONE; the first list shows the grid and hides the
            // main spinner.
            if ((localPapersFragment.recyclerView.getVisibility() == 4) || (localPapersFragment.recyclerView.getVisibility() == 8)) {
                localPapersFragment.recyclerView.setVisibility(0);
                localPapersFragment.mainProgressBar.setVisibility(8);
            }
        } else {
            PapersThumbAdapter localPapersThumbAdapter = localPapersFragment.adapter;
            localPapersThumbAdapter.wallpapers.clear();
            localPapersThumbAdapter.notifyDataSetChanged();
        }
        // Reset after every emission, so the next end-of-list scroll can fetch again.
        localPapersFragment.loadingMore = false;
        localPapersFragment.loadMoreProgressBar.setVisibility(8);
    }
}
