/*
 * Feeds DiffUtil a comparison between the editors adapter's current items and a new list, with ids
 * as the only test. adapter.items is read at compare time rather than copied, so it must stay
 * unchanged until the diff result has been dispatched.
 */
package d.d.a.a.a.editors;

import androidx.recyclerview.widget.DiffUtil;

import app.model.MainWall;

import java.util.List;

public class WallsDiffCallback extends DiffUtil.Callback {
    public final WallsAdapter adapter;
    /**
     * Untyped list; every element it yields is cast to MainWall, so any other element type throws
     * ClassCastException during the diff.
     */
    public final List newList;

    public WallsDiffCallback(WallsAdapter adapter, List newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    // Size of the adapter's current list
    @Override
    public int getOldListSize() {
        return d();
    }

    public int d() {
        return adapter.items.size();
    }

    // Size of the incoming list
    @Override
    public int getNewListSize() {
        return c();
    }

    public int c() {
        return newList.size();
    }

    // Items match when their ids are equal
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return a(oldItemPosition, newItemPosition);
    }

    public boolean a(int oldItemPosition, int newItemPosition) {
        MainWall oldItem = adapter.items.get(oldItemPosition);
        MainWall newItem = (MainWall) newList.get(newItemPosition);
        return oldItem.id.equals(newItem.id);
    }

    /**
     * Identity and contents both reduce to id equality. So an entry whose id is kept but whose
     * size or urls change is reported as unchanged and is not rebound; equal ids at different
     * positions are reported as a plain move.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return b(oldItemPosition, newItemPosition);
    }

    public boolean b(int oldItemPosition, int newItemPosition) {
        MainWall oldItem = adapter.items.get(oldItemPosition);
        MainWall newItem = (MainWall) newList.get(newItemPosition);
        return oldItem.id.equals(newItem.id);
    }
}
