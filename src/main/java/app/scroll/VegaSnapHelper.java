package app.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.caldanex.brirerio.utils.custom.VegaLayoutManager;

/**
 * Snap helper to be attached to a {@link VegaLayoutManager}.
 * After a drag it snaps the first item intersecting the viewport
 * (or the next one when scrolling forward) to the top of the viewport.
 */
public class VegaSnapHelper extends LinearSnapHelper {

    @Override
    @SuppressWarnings("ConstantConditions")
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        VegaLayoutManager manager = (VegaLayoutManager) layoutManager;
        int y = 0;
        // Only the first call after a drag snaps; clearing isDragging makes later calls return a
        // zero offset.
        if (manager.isDragging) {
            manager.isDragging = false;

            Rect viewPort = new Rect(0, manager.scrollOffset, manager.getWidth(), manager.getHeight() + manager.scrollOffset);
            for (int i = 0, size = manager.getItemCount(); i < size; i++) {
                Rect itemRect = manager.itemRects.get(i);
                // intersect() shrinks viewPort in place, so viewPort.top becomes the larger of
                // scrollOffset and the item's top.
                if (viewPort.intersect(itemRect)) {
                    int anchor = itemRect.top;
                    // When scrolling forward, the next item's top becomes the anchor, if a next
                    // item exists.
                    if (manager.scrollDelta > 0 && i < --size) {
                        anchor = manager.itemRects.get(i + 1).top;
                    }
                    y = anchor - viewPort.top;
                    break;
                }
            }
        }
        return new int[]{0, y};
    }


    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        VegaLayoutManager hockeyLayoutManager = (VegaLayoutManager) layoutManager;
        if (hockeyLayoutManager.getChildCount() > 0) {
            return hockeyLayoutManager.getChildAt(0);
        }
        return null;
    }
}
