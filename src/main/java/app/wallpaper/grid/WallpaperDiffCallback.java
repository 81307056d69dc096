/*
 * Compares the adapter's current wallpapers with a new list for DiffUtil, matching rows only by
 * wallpaper id. The old list is read live from adapter.wallpapers, so the diff must be calculated
 * before that field is replaced.
 */
package app.wallpaper.grid;

import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.List;

public class WallpaperDiffCallback extends DiffUtil.Callback {
    public final WallpaperAdapter adapter;
    public final List wallpapers;

    @Override
    public int getNewListSize() {
        return c();
    }

    public int c() {
        return this.wallpapers.size();
    }

    @Override
    public int getOldListSize() {
        return d();
    }

    public int d() {
        return this.adapter.wallpapers.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return a(oldItemPosition, newItemPosition);
    }

    public boolean a(int oldItemPosition, int newItemPosition) {
        // Contents count as unchanged whenever the ids match, so an item with the same id but
        // other changed fields is not rebound by the diff. Every old item's id must be non-null,
        // since equals is called on it.
        return ((Wallpaper) this.adapter.wallpapers.get(oldItemPosition)).getId().equals(((Wallpaper) this.wallpapers.get(newItemPosition)).getId());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return b(oldItemPosition, newItemPosition);
    }

    public boolean b(int oldItemPosition, int newItemPosition) {
        return ((Wallpaper) this.adapter.wallpapers.get(oldItemPosition)).getId().equals(((Wallpaper) this.wallpapers.get(newItemPosition)).getId());
    }

    public WallpaperDiffCallback(WallpaperAdapter adapter, List wallpapers) {
        super();
        this.adapter = adapter;
        this.wallpapers = wallpapers;
    }
}
