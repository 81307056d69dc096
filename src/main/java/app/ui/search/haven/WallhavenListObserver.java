/*
 * Pushes each new wallpaper list into HavenSearchFragment's staggered adapter, animating only the
 * differences. It then clears the fragment's loading flag so the next page can be requested.
 */
package app.ui.search.haven;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;


import app.adapters.WallpaperDiffCallback;
import app.adapters.WallpaperStaggeredAdapter;

import java.util.List;

public final class WallhavenListObserver implements Observer {

    private final HavenSearchFragment fragment;

    public WallhavenListObserver(HavenSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        List wallpapers = (List) o;
        // Get the List of NewList To Display
        if (wallpapers != null && wallpapers.size() > 0) {
            // Diff Callback
            WallpaperStaggeredAdapter adapter = fragment.adapter;

            // The diff is calculated while the adapter still holds the old list, before the clear
            // below. Calculated afterwards, it would compare against an empty list.
            final WallpaperDiffCallback newDiffCallback = new WallpaperDiffCallback(adapter, wallpapers);
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(newDiffCallback);
            // Set List to Adaptor to Display on RecyclerView
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(wallpapers);
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            // A null or empty list clears the adapter only if it holds items, so an already empty
            // adapter gets no refresh; the loading flag is reset either way.
            if (fragment.adapter.wallpapers.size() > 0) {
                // Clear all items from WallpaperAdapter
                fragment.adapter.wallpapers.clear();
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // Set loading status to false
        fragment.loading = false;
    }
}
