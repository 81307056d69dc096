/*
 * Copies each wallpapers emission into EditorsFragment's adapter through DiffUtil, or clears the
 * adapter on null, and then ends the load-more state.
 */
package app.ui.wallpapers.lists;

import androidx.recyclerview.widget.DiffUtil;

import androidx.lifecycle.Observer;

import android.util.Log;

import d.d.a.a.a.editors.WallsAdapter;
import d.d.a.a.a.editors.WallsDiffCallback;


import java.util.List;
import java.util.Objects;

public final class EditorsObserver implements Observer {
    public final EditorsFragment fragment;

    public EditorsObserver(EditorsFragment paramEditorsFragment) {
        this.fragment = paramEditorsFragment;
    }

    @Override
    public void onChanged(Object paramObject) {
        a(paramObject);
    }

    /**
     * The adapter keeps its own list instance, refilled with the emitted items instead of replaced
     * by the emitted list.
     */
    public final void a(Object paramObject) {
        EditorsFragment localEditorsFragment = this.fragment;
        List localList = (List) paramObject;
        Objects.requireNonNull(localEditorsFragment);
        Log.d("WallsEditorsFragment", "onChanged: ");
        if (localList != null) {
            WallsAdapter localWallsAdapter = localEditorsFragment.adapter;
            Objects.requireNonNull(localWallsAdapter);
            // The diff is computed before the clear and addAll, while the adapter still holds the
            // old items; dispatching afterwards animates old to new.
            DiffUtil.DiffResult localc_2 = DiffUtil.calculateDiff(new WallsDiffCallback(localWallsAdapter, localList));
            localWallsAdapter.items.clear();
            localWallsAdapter.items.addAll(localList);
            localc_2.dispatchUpdatesTo(localWallsAdapter);
            // 4 and 8 are View.INVISIBLE and GONE; the first list after loading shows the grid and
            // hides the main spinner.
            if ((localEditorsFragment.recyclerView.getVisibility() == 4) || (localEditorsFragment.recyclerView.getVisibility() == 8)) {
                localEditorsFragment.recyclerView.setVisibility(0);
                localEditorsFragment.mainProgressBar.setVisibility(8);
            }
        } else {
            WallsAdapter localWallsAdapter = localEditorsFragment.adapter;
            localWallsAdapter.items.clear();
            localWallsAdapter.notifyDataSetChanged();
        }
        // Runs after every emission, null or not, so the scroll listener can trigger the next
        // page.
        localEditorsFragment.loadingMore = false;
        localEditorsFragment.loadMoreProgressBar.setVisibility(8);
    }
}
