/*
 * Lays out a vertical list by giving every adapter position a fixed Rect in one tall content space
 * and treating scrolling as a single pixel offset into that space. onLayoutChildren must run
 * first: it stores the recycler, builds the Rects from a per-view-type height cache, derives the
 * scroll limit and attaches the items that overlap the viewport. P0 then clamps each scroll,
 * recycles children that leave the viewport, re-lays the rest and attaches newly visible
 * neighbours. layoutItemWithEffect keeps the item whose top has passed the viewport pinned at the
 * top while it shrinks and fades.
 */
package com.caldanex.brirerio.utils.custom;

import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.VegaSnapHelper;

public class VegaLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Pixels between the content top and the viewport top; P0 keeps it within 0..maxScrollOffset.
     */
    public int scrollOffset = 0;
    /**
     * Stays -1 until onLayoutChildren computes it; 0 when the content fits on screen.
     */
    public int maxScrollOffset;
    /**
     * Content-space Rect per adapter position, stacked top to bottom from the top padding and
     * rebuilt on every full layout.
     */
    public SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * True once a position has been attached, false after P0 recycles it; the fill loops in P0
     * stop at a position already marked true.
     */
    public SparseBooleanArray itemTransformed = new SparseBooleanArray();
    /**
     * Stored by onLayoutChildren and used by addItemView and P0, so scrolling depends on a layout
     * pass having run first.
     */
    public RecyclerView.Recycler recycler;
    public RecyclerView.Adapter adapter;
    /**
     * Maps view type to measured decorated height, so every item of one type gets the same height
     * and each type is measured once; entries persist across layout passes.
     */
    public ArrayMap<Integer, Integer> heightCache = new ArrayMap<>();
    public boolean isDragging = false;
    /**
     * The requested dy before clamping, not the amount actually scrolled.
     */
    public int scrollDelta = 0;
    private VegaSnapHelper snapHelper;

    public VegaLayoutManager() {
        maxScrollOffset = -1;

        setAutoMeasureEnabled(true);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return P0(dy, recycler, state);
    }

    /**
     * Returns the clamped distance. Example: scrollOffset 100, max 500: dy -150 gives -100 and
     * offset 0; dy 450 gives 400 and offset 500.
     */
    public int P0(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || dy == 0) {
            return 0;
        }
        int scrolled = 0;

        if (scrollOffset + dy < 0) {
            scrolled = -scrollOffset;
        } else if (scrollOffset + dy > maxScrollOffset) {
            scrolled = maxScrollOffset - scrollOffset;
        } else {
            scrolled = dy;
        }
        scrollOffset += scrolled;
        scrollDelta = dy;

        // Children are only reconciled in the real layout pass and only when something is already
        // attached.
        if (!state.isPreLayout() && getChildCount() > 0) {
            int childCount = getChildCount();
            int itemCount = getItemCount();
            // The viewport expressed in content coordinates, so it can be compared directly with
            // itemRects.
            Rect viewBounds = new Rect(0, scrollOffset, getWidth(), scrollOffset + getHeight());
            View child;
            int childIndex;
            int minIndex = -1;
            int maxIndex = -1;

            // Walking from the last child backwards lets removals happen without shifting the
            // children still to visit; the first visible child met becomes maxIndex, which relies
            // on children being in adapter order.
            for (int i = childCount - 1; i >= 0; --i) {
                child = getChildAt(i);
                if (child == null) {
                    continue;
                }
                childIndex = getPosition(child);
                if (!Rect.intersects(viewBounds, itemRects.get(childIndex))) {
                    removeAndRecycleView(child, this.recycler);
                    itemTransformed.put(childIndex, false);
                } else {
                    if (maxIndex < 0) {
                        maxIndex = childIndex;
                    }
                    if (minIndex < 0) {
                        minIndex = childIndex;
                    } else {
                        minIndex = Math.min(minIndex, childIndex);
                    }
                    layoutItemWithEffect(child, itemRects.get(childIndex));
                }
            }
            // Fills upward from just above the topmost visible item; inserting at child index 0
            // keeps children in adapter order.
            if (minIndex > 0) {
                for (int i = minIndex - 1; i >= 0; --i) {
                    if (!Rect.intersects(viewBounds, itemRects.get(i)) || itemTransformed.get(i)) {
                        break;
                    }
                    addItemView(i, true);
                }
            }
            // Fills downward; if every child was recycled maxIndex is -1 and the fill starts at
            // position 0.
            for (int i = maxIndex + 1; i < itemCount; ++i) {
                if (!Rect.intersects(viewBounds, itemRects.get(i)) || itemTransformed.get(i)) {
                    break;
                }
                addItemView(i, false);
            }
        }
        return scrolled;
    }

    /**
     * distance is how far the viewport top has passed the item top. Example: rect 1000..1400,
     * scrollOffset 1200: distance 200, percent 0.5, squared 0.25, so scale 1-0.25/3 ≈ 0.917 and
     * alpha 0.75, laid out at 0..400. Outside 0 < distance < height the transforms are reset,
     * because a recycled view may still carry them.
     */
    public final void layoutItemWithEffect(View view, Rect rect) {
        int viewTop;
        int viewBottom;
        int distance = scrollOffset - rect.top;
        int effectDistance = rect.bottom - rect.top;
        float percent;

        if (distance >= effectDistance || distance <= 0) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setAlpha(1.0f);
            viewTop = rect.top - scrollOffset;
            viewBottom = rect.bottom - scrollOffset;
        } else {
            // The item scrolling off the top stays pinned at the top, shrinking and fading out
            viewTop = 0;
            viewBottom = effectDistance;
            percent = distance / (float) (effectDistance);
            float percent2 = percent * percent;
            view.setScaleX(1 - percent2 / 3f);
            view.setScaleY(1 - percent2 / 3f);
            view.setAlpha(1 - percent2);
        }
        layoutDecorated(view, rect.left, viewTop, rect.right, viewBottom);
    }

    /**
     * Pivot at top centre makes the shrink effect contract toward the top edge; the position is
     * marked attached so the fill loops in P0 stop there.
     */
    public final void addItemView(int index, boolean atStart) {
        View wrapper = recycler.getViewForPosition(index);

        measureChildWithMargins(wrapper, 0, 0);
        wrapper.setPivotY(0.0f);
        wrapper.setPivotX(wrapper.getMeasuredWidth() / 2);

        if (atStart) {
            addView(wrapper, 0);
        } else {
            addView(wrapper);
        }
        layoutItemWithEffect(wrapper, itemRects.get(index));
        itemTransformed.put(index, true);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Kept before the pre-layout check so later scrolls always have a recycler.
        this.recycler = recycler;
        if (state.isPreLayout()) {
            return;
        }
        itemRects.clear();
        itemTransformed.clear();

        int itemCount = getItemCount();
        int offsetY = getPaddingTop();

        // A missing height is measured by attaching a real view for that position; it goes into
        // the scrap with the rest at detachAndScrapAttachedViews.
        for (int i = 0; i < itemCount; i++) {
            int heightKey = adapter.getItemViewType(i);
            int height;

            if (heightCache.containsKey(heightKey)) {
                height = heightCache.get(heightKey);
            } else {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                height = getDecoratedMeasuredHeight(view);
                heightCache.put(heightKey, height);
            }
            Rect rect = new Rect();
            rect.left = getPaddingLeft();
            rect.top = offsetY;
            rect.right = getWidth() - getPaddingRight();
            rect.bottom = rect.top + height;

            itemRects.put(i, rect);
            itemTransformed.put(i, false);
            offsetY += height;
        }
        if (itemCount == 0) {
            maxScrollOffset = 0;
        } else {
            // Trace with height 1000 and five 400px items from 0: last bottom 2000 gives 1000;
            // summing from the end 400, 800, 1200 > 1000 adds 1000-800, so the limit becomes 1200,
            // letting scrolling run past the plain end by the space the fully fitting tail items
            // leave free.
            maxScrollOffset = itemRects.get(itemRects.size() - 1).bottom - getHeight();
            if (maxScrollOffset >= 0) {
                int sumHeight = 0;
                for (int i = getItemCount(); --i >= 0; ) {
                    Rect itemRect = itemRects.get(i);
                    int itemHeight = itemRect.bottom - itemRect.top;
                    if ((sumHeight += itemHeight) > getHeight()) {
                        maxScrollOffset += getHeight() - (sumHeight - itemHeight);
                        break;
                    }
                }
            } else {
                maxScrollOffset = 0;
            }
        }

        // Scrapping everything, including views attached only for measuring, lets
        // getViewForPosition reuse them below.
        detachAndScrapAttachedViews(recycler);

        int childCount = getItemCount();

        // scrollOffset is kept, so a relayout reopens at the current position instead of the top.
        Rect viewBounds = new Rect(0, scrollOffset, getWidth(), scrollOffset + getHeight());

        for (int i = 0; i < childCount; i++) {
            Rect itemRect = itemRects.get(i);
            if (Rect.intersects(viewBounds, itemRect)) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layoutItemWithEffect(view, itemRects.get(i));
                itemTransformed.put(i, true);
                view.setPivotY(0.0f);
                view.setPivotX(view.getMeasuredWidth() / 2);
                if (itemRect.top - scrollOffset > getHeight()) {
                    break;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        D0(state);
    }

    /**
     * Only the start of a drag is recorded; other states leave isDragging unchanged.
     */
    public void D0(int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        adapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView v) {
        g0(v);
    }

    /**
     * The snap helper is created once and reused on later attaches.
     */
    public void g0(RecyclerView v) {
        if (snapHelper == null) {
            snapHelper = new VegaSnapHelper();
        }
        snapHelper.attachToRecyclerView(v);
    }
}
