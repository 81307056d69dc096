/*
 * Applies a new wallpaper list to the curated collections adapter and then clears the activity's
 * loading-more flag, whatever the list was.
 */
package collections.curated.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;

import app.wallpaper.grid.WallpaperAdapter2;
import app.wallpaper.grid.WallpaperDiffCallback2;

import java.util.List;
import java.util.Objects;

public final class CollectionsObserver implements Observer {
    public final CuratedCollectionsActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        CuratedCollectionsActivity curatedCollectionsActivity = this.activity;
        List list = (List) obj;
        if (list != null) {
            WallpaperAdapter2 wallpaperAdapter2 = curatedCollectionsActivity.adapter;
            Objects.requireNonNull(wallpaperAdapter2);
            // The diff is computed before the list is replaced, so the callback still sees the
            // adapter's old items. Dispatching afterwards then notifies only the rows that
            // changed.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WallpaperDiffCallback2(wallpaperAdapter2, list));
            wallpaperAdapter2.wallpapers.clear();
            wallpaperAdapter2.wallpapers.addAll(list);
            diffResult.dispatchUpdatesTo(wallpaperAdapter2);
        } else {
            // A null list empties the adapter and redraws everything without a diff.
            WallpaperAdapter2 wallpaperAdapter2 = curatedCollectionsActivity.adapter;
            wallpaperAdapter2.wallpapers.clear();
            wallpaperAdapter2.notifyDataSetChanged();

        }
        // The flag is cleared on both paths, including for a null list.
        curatedCollectionsActivity.isLoadingMore = false;
    }

    public CollectionsObserver(CuratedCollectionsActivity curatedCollectionsActivity) {
        this.activity = curatedCollectionsActivity;
    }
}
