/*
 * Gives DiffUtil the adapter's current wallpapers as the old list and a supplied list as the new
 * one, with each callback delegating to a one-letter helper. Both the identity check and the
 * contents check compare ids with equals, so a wallpaper whose id stays the same is never reported
 * as changed.
 */
package app.wallpaper.grid;

import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.List;

/**
 * Diff callback for efficient RecyclerView updates
 */
public class WallpaperDiffCallback2 extends DiffUtil.Callback {
    public final WallpaperAdapter2 adapter;
    /**
     * Elements are cast to Wallpaper when compared, and ids on the old side must be non-null,
     * since equals is called on them.
     */
    public final List newItems;

    public WallpaperDiffCallback2(WallpaperAdapter2 adapter, List newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return d();
    }

    public int d() {
        return adapter.wallpapers.size();
    }

    @Override
    public int getNewListSize() {
        return c();
    }

    public int c() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        return a(oldPos, newPos);
    }

    public boolean a(int oldPos, int newPos) {
        Wallpaper newItem = (Wallpaper) newItems.get(newPos);
        Wallpaper oldItem = adapter.wallpapers.get(oldPos);
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        return b(oldPos, newPos);
    }

    public boolean b(int oldPos, int newPos) {
        Wallpaper newItem = (Wallpaper) newItems.get(newPos);
        Wallpaper oldItem = adapter.wallpapers.get(oldPos);
        return oldItem.getId().equals(newItem.getId());
    }
}
