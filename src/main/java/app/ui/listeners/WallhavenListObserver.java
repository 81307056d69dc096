/*
 * Applies each new wallpaper list from LiveData to the Wallhaven adapter and then clears the
 * activity's loading flag, whatever the list held.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import app.adapters.WallpaperDiffCallback;
import app.adapters.WallpaperStaggeredAdapter;

import java.util.List;

public final class WallhavenListObserver implements Observer {
    public final WallhavenActivity activity;

    public WallhavenListObserver(WallhavenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        WallhavenActivity wallhavenActivity = activity;
        List wallpapers = (List) o;
        Log.d(WallhavenActivity.simpleName, "onChanged: ");
        // A null or empty list empties the adapter; the full refresh is skipped when it is already
        // empty.
        if (wallpapers == null || wallpapers.size() <= 0) {
            WallpaperStaggeredAdapter adapter = wallhavenActivity.wallpaperAdapter;
            if (adapter.wallpapers.size() > 0) {
                adapter.wallpapers.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            WallpaperStaggeredAdapter adapter = wallhavenActivity.wallpaperAdapter;
            // Diff against the current list before replacing it, then dispatch the changes
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WallpaperDiffCallback(adapter, wallpapers));
            // Clearing and refilling the same list object keeps the adapter's reference;
            // dispatching afterwards sends per-item insert, remove, move and change events instead
            // of one full refresh.
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(wallpapers);
            diffResult.dispatchUpdatesTo(adapter);
        }
        // Reset in both branches, so an empty result also ends the loading state.
        wallhavenActivity.loading = false;
    }
}
