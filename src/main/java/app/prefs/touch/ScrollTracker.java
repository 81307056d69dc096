/*
 * Works as a RecyclerView touch listener that a caller arms with setActive(true, position) on a
 * long press. While armed it claims the gesture from the list, maps each move to the adapter
 * position under the finger, and writes selection through the Selectable receiver.
 * initialSelection is the anchor and lastSelection the previous row; both return to -1 when the
 * gesture ends.
 */
package app.prefs.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.utils.selection.Mode;

import app.selection.Selectable;

/**
 * Drag selection: once activated on a row (a long press), moving the finger selects rows. RANGE
 * keeps exactly the rows between the first and the current one selected; PATH selects every row
 * the finger passes.
 */
public class ScrollTracker implements RecyclerView.OnItemTouchListener {
    public final Selectable receiver;
    public final Mode mode;
    public boolean active;
    public int initialSelection = -1;
    public int lastSelection = -1;

    public ScrollTracker(Context context, Selectable receiver, Mode mode) {
        this.receiver = receiver;
        this.mode = mode == null ? Mode.RANGE : mode;
    }

    /**
     * Returns whether tracking started; an unselectable start row leaves the tracker off with its
     * positions as they were.
     */
    public boolean setActive(boolean active, int initialSelection) {
        if (active && !receiver.isSelectable(initialSelection)) {
            this.active = false;
            return false;
        }
        this.active = active;
        this.initialSelection = active ? initialSelection : -1;
        this.lastSelection = this.initialSelection;
        if (active) receiver.setSelected(initialSelection, true);
        return active;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A press released without a drag ends the selection here.
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setActive(false, -1);
            return false;
        }
        // Claiming the gesture only while armed sends the later events to onTouchEvent instead of
        // the list's scrolling.
        return active && receiver.getItemCount() > 0;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) return;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setActive(false, -1);
            return;
        }
        if (action != MotionEvent.ACTION_MOVE) return;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
        // Moves that stay on the same row or fall between rows do nothing, so each row change is
        // handled once.
        if (position == RecyclerView.NO_POSITION || position == lastSelection) return;
        if (mode == Mode.PATH) {
            if (receiver.isSelectable(position)) receiver.setSelected(position, true);
        } else {
            // from..to covers both the old and the new range, so rows dropped by a shrinking range
            // get cleared: with anchor 2, last 6 and current 4 it walks 2 to 6, keeps 2 to 4
            // selected and clears 5 and 6.
            int from = Math.min(initialSelection, Math.min(lastSelection, position));
            int to = Math.max(initialSelection, Math.max(lastSelection, position));
            int low = Math.min(initialSelection, position);
            int high = Math.max(initialSelection, position);
            for (int i = from; i <= to; i++) {
                boolean selected = i >= low && i <= high;
                // Only rows whose state differs are written, which skips repeated receiver
                // updates.
                if (receiver.isSelectable(i) && receiver.isSelected(i) != selected) {
                    receiver.setSelected(i, selected);
                }
            }
        }
        lastSelection = position;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
