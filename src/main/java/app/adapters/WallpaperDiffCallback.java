/*
 * A DiffUtil callback that compares the adapter's current wallpapers list with an incoming list of
 * HavenWallpaper, matching entries by id.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;

import java.util.List;

public class WallpaperDiffCallback extends DiffUtil.Callback {

    public final WallpaperStaggeredAdapter adapter;
    /**
     * A raw List; elements are cast to HavenWallpaper when read.
     */
    public final List newList;

    public WallpaperDiffCallback(WallpaperStaggeredAdapter adapter, List<HavenWallpaper> newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    //Size of the adapter's current list
    @Override
    public int getOldListSize() {
        // Reads adapter.wallpapers live, so the diff has to be computed before the adapter swaps
        // in the new list.
        return d();
    }

    public int d() {
        return adapter.wallpapers.size();
    }

    //Size of the incoming list
    @Override
    public int getNewListSize() {
        return c();
    }

    public int c() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return a(oldItemPosition, newItemPosition);
    }

    public boolean a(int oldItemPosition, int newItemPosition) {
        // For example, old [a, b] and new [b, c] match on b, so a is reported removed and c
        // inserted.
        return adapter.wallpapers.get(oldItemPosition).getId().equals(((HavenWallpaper) newList.get(newItemPosition)).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return b(oldItemPosition, newItemPosition);
    }

    public boolean b(int oldItemPosition, int newItemPosition) {
        // This compares ids again, so entries with the same id count as unchanged and get no
        // change notification, even if other fields differ.
        return adapter.wallpapers.get(oldItemPosition).getId().equals(((HavenWallpaper) newList.get(newItemPosition)).getId());
    }

}
