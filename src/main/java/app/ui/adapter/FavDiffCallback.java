/*
 * Feeds DiffUtil a comparison between the adapter's current favorites list (old) and a replacement
 * list (new), with each overridden callback delegating to a one-letter helper. Items match when
 * their ids are equal, and contents are judged the same by that same id test, so an item whose id
 * is unchanged is never reported as changed.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.List;

/**
 * DiffUtil callback for efficient favorites list updates
 */
public class FavDiffCallback extends DiffUtil.Callback {
	public final FavAdapter adapter;
	/**
	 * Raw list; each element is cast to FavWallpaper when read, so a list of any other type fails
	 * with ClassCastException during the diff.
	 */
	public final List newItems;

	public FavDiffCallback(FavAdapter adapter, List newItems) {
		this.adapter = adapter;
		this.newItems = newItems;
	}

	@Override
	public int getOldListSize() {
	    return d();
	}

	public int d() {
		return adapter.favorites.size();
	}

	@Override
	public int getNewListSize() {
	    return c();
	}

	public int c() {
		return newItems.size();
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
	    return a(oldItemPosition, newItemPosition);
	}

	public boolean a(int oldItemPosition, int newItemPosition) {
		FavWallpaper newItem = (FavWallpaper) newItems.get(newItemPosition);
		FavWallpaper oldItem = adapter.favorites.get(oldItemPosition);
		return oldItem.getId() == newItem.getId();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
	    return b(oldItemPosition, newItemPosition);
	}

	public boolean b(int oldItemPosition, int newItemPosition) {
		FavWallpaper newItem = (FavWallpaper) newItems.get(newItemPosition);
		FavWallpaper oldItem = adapter.favorites.get(oldItemPosition);
		return oldItem.getId() == newItem.getId();
	}
}
