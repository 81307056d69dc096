/*
 * Pushes each new wallpaper list from SearchViewModel into UnsplashFragment's adapter, animating
 * only the differences. It then clears loadingMore so the next page can be requested.
 */
package app.ui.search.haven;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;


import com.caldanex.brirerio.models.unsplash.Wallpaper;

import app.wallpaper.grid.WallpaperAdapter2;
import app.wallpaper.grid.WallpaperDiffCallback2;

import java.util.List;

public final class UnsplashListObserver implements Observer {

    private final UnsplashFragment fragment;

    public UnsplashListObserver(UnsplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        List<Wallpaper> wallpapers = (List<Wallpaper>) o;
        // Get the List of NewList To Display
        if (wallpapers != null && wallpapers.size() > 0) {
            // Diff Callback
            WallpaperAdapter2 adapter = fragment.adapter;

            // The diff is calculated while the adapter still holds its old list, before the clear
            // below. Calculated afterwards, it would compare against an empty list.
            final WallpaperDiffCallback2 newDiffCallback = new WallpaperDiffCallback2(adapter, wallpapers);
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(newDiffCallback);
            // Set List to Adaptor to Display on RecyclerView
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(wallpapers);
            // Dispatched after the swap, so the adapter reports changes at the positions DiffUtil
            // computed, while already holding the new items.
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            // Clear all items from WallpaperAdapter
            fragment.adapter.wallpapers.clear();
            // A null or empty list empties the adapter with a full refresh, even if it was already
            // empty.
            fragment.adapter.notifyDataSetChanged();
        }
        // Set loading status to false
        fragment.loadingMore = false;
    }
}
