/*
 * Tells DiffUtil how the thumbnail adapter's current wallpapers (old list, read live from the
 * adapter) differ from a new list. Both checks compare only the id with equals, so a wallpaper
 * with the same id but other data counts as unchanged and is not rebound. It must run before the
 * adapter's list is replaced.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.model.MainWall;

import java.util.List;

public class WallpaperDiffCallback2 extends DiffUtil.Callback {
    public final PapersThumbAdapter adapter;
    /**
     * A raw list; each element is cast to MainWall when compared.
     */
    public final List list;

    public WallpaperDiffCallback2(PapersThumbAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public int getNewListSize() {
        return list.size();
    }

    @Override
    public int getOldListSize() {
        return adapter.wallpapers.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return adapter.wallpapers.get(oldItemPosition).id.equals(((MainWall) list.get(newItemPosition)).id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return adapter.wallpapers.get(oldItemPosition).id.equals(((MainWall) list.get(newItemPosition)).id);
    }
}
