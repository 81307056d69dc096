/*
 * An overlay view that lets the user resize the crop rectangle by dragging its four corner
 * handles, or move it by dragging inside it. onLayoutChanged creates an empty four-slot handle
 * array and the serif offsets. layoutHandles fills that array from cropRect once the rect has a
 * positive size, and afterwards syncHandlesToRect keeps the handles on the rect. Handles share
 * PointF objects with their neighbours, so moving one corner drags the two adjacent edges with it.
 * Touch gestures write back into cropRect and report a change through notifyCropRectChanged on
 * release. activeHandles and handles stay null until onLayoutChanged has run.
 */
package app.renvinor.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.Arrays;

import app.renvinor.internal.config.OverlayConfig;
import app.renvinor.internal.shape.CropShape;

@SuppressLint("ViewConstructor")
public class CropOverlayView extends OverlayView {

    /**
     * Hit radius of a handle: 24 dp turned into pixels with the system density and rounded, e.g.
     * 72 px at density 3.
     */
    public static final float HANDLE_RADIUS = Math.round(
            Resources.getSystem().getDisplayMetrics().density * 24);

    /**
     * Maps a pointer id to the handle that pointer grabbed, so several fingers can drag different
     * corners at once.
     */
    public SparseArray<CropHandle> activeHandles;
    /**
     * Serif length and direction for each handle, indexed like handles and read by onDraw.
     */
    public float[][] handleOffsets;
    /**
     * Where a whole-rect drag began; non-null means such a move is in progress.
     */
    public PointF touchStart;
    /**
     * Copy of cropRect taken when a move starts. Each move event offsets this copy by the total
     * drag distance rather than adding up steps, and on release it is compared with cropRect.
     */
    public RectF cropRectAtTouch;

    /**
     * Slots 0 to 3 hold top-left, top-right, bottom-left and bottom-right, as built in
     * layoutHandles.
     */
    public CropHandle[] handles;

    public CropOverlayView(Context context, OverlayConfig config) {
        super(context, config);
    }

    //<editor-fold desc="Helpers">
    @Override
    public void onReset() {
        super.onReset();
        // Handles are built or resynced after the base reset so that they sit on the reset rect.
        layoutHandles();
    }
    //</editor-fold>


    //<editor-fold desc="Getters">
    @Override
    public boolean isMoving() {
        return touchStart != null;
    }

    @Override
    public boolean hasActiveHandles() {
        return this.activeHandles.size() != 0;
    }
    //</editor-fold>

    //<editor-fold desc="Handle touch events">
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the overlay hidden, events are not consumed and pass to the views below.
        if (!this.shouldDrawOverlay) {
            return false;
        }

        int index;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press on a handle starts a resize. Otherwise a press inside cropRect starts a
                // move, and a press outside starts neither but is still consumed.
                if (!selectHandleAt(event)) {
                    index = event.getActionIndex();
                    float x = event.getX(index);
                    float y = event.getY(index);

                    if (this.cropRect.contains(x, y)) {
                        touchStart = new PointF(event.getX(index), event.getY(index));
                        cropRectAtTouch = new RectF(this.cropRect);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A resize takes priority over a move.
                if (hasActiveHandles()) {
                    // ACTION_MOVE carries every pointer, so each one is checked by its id instead
                    // of by the action index.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        int pointerId = event.getPointerId(i);
                        CropHandle handle = this.activeHandles.get(pointerId);

                        if (handle != null) {
                            float x = event.getX(i);
                            float y = event.getY(i);

                            // Corners are kept inside the view so a handle cannot be dragged off
                            // the overlay.
                            x = BitmapUtils.clamp(x, 0, this.getWidth());
                            y = BitmapUtils.clamp(y, 0, this.getHeight());
                            handle.moveTo(x, y);
                        }
                    }

                    // The rect is rebuilt from handles 0 and 3; the other two corners share their
                    // coordinates through the shared points.
                    this.cropRect.set(handles[0].corner.x, handles[0].corner.y,
                            handles[3].corner.x, handles[3].corner.y);

                } else if (isMoving()) {
                    // getX() without an index reads the first pointer.
                    float dx = event.getX() - touchStart.x;
                    float dy = event.getY() - touchStart.y;

                    RectF previousRegion = this.cropRectAtTouch;
                    int overlayWidth = getWidth();
                    int overlayHeight = getHeight();
                    RectF region = this.cropRect;

                    // Left is clamped so the whole rect stays inside the view and its size stays
                    // fixed. For example, with view width 1000, rect width 400, starting left 500
                    // and dx 300, left would be 800; it is clamped to 600, which puts right at
                    // 1000.
                    float left = BitmapUtils.clamp(previousRegion.left + dx,
                            0, overlayWidth - previousRegion.width());
                    float right = left + previousRegion.width();
                    float top = BitmapUtils.clamp(previousRegion.top + dy,
                            0, overlayHeight - previousRegion.height());
                    float bottom = top + previousRegion.height();

                    region.set(left, top, right, bottom);
                    this.cropRect = region;
                    // The handles follow the moved rect.
                    syncHandlesToRect();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A later finger can only grab a handle while a resize is running; it cannot start
                // a move.
                if (hasActiveHandles()) {
                    selectHandleAt(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                index = event.getActionIndex();
                int pointerId = event.getPointerId(index);
                // Lifting one finger drops only its handle, and the other fingers keep dragging.
                this.activeHandles.remove(pointerId);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A finished move that changed the rect is reported, and so is any gesture that
                // still held a handle.
                if (this.cropRectAtTouch != null && !this.cropRectAtTouch.equals(this.cropRect)) {
                    notifyCropRectChanged();
                }
                if (this.activeHandles.size() > 0) {
                    notifyCropRectChanged();
                }
                // All gesture state is cleared so the next gesture starts fresh and isMoving turns
                // false.
                this.activeHandles.clear();
                this.touchStart = null;
                this.cropRectAtTouch = null;
                break;
            default:
                // Other actions are not consumed and do not trigger a redraw.
                return false;
        }

        invalidate();
        return true;
    }
    //</editor-fold>

    public final boolean selectHandleAt(MotionEvent event) {
        // The pointer that caused the event is used, so the method works both for the first finger
        // and for later ones.
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        float x = event.getX(index);
        float y = event.getY(index);

        boolean result = false;

        for (CropHandle handle : this.handles) {
            // Each hit box is rebuilt as a square of side 2 × HANDLE_RADIUS centred on the current
            // corner. The first handle in array order that contains the point wins, so where boxes
            // overlap the lower index is taken.
            handle.hitBox.set(handle.corner.x, handle.corner.y,
                    handle.corner.x, handle.corner.y);
            float radius = HANDLE_RADIUS;
            handle.hitBox.top -= radius;
            handle.hitBox.bottom += radius;
            handle.hitBox.left -= radius;
            handle.hitBox.right += radius;

            if (handle.hitBox.contains(x, y)) {
                this.activeHandles.put(pointerId, handle);
                result = true;
                break;
            }
        }

        return result;
    }

    //<editor-fold desc="Handle engine">
    @Override
    public void setCropRect(RectF cropRegion) {
        // The region goes into imageBounds and through updateCropRect. Handles are laid out
        // afterwards because layoutHandles reads the resulting cropRect.
        this.imageBounds.set(cropRegion);
        updateCropRect();
        notifyCropRectChanged();
        invalidate();
        layoutHandles();
        invalidate();
    }

    @Override
    public void onLayoutChanged(OverlayConfig config) {
        super.onLayoutChanged(config);
        // Fresh, all-null handles make the next layoutHandles call build new handles instead of
        // syncing the old ones.
        this.activeHandles = new SparseArray<>();
        this.handles = new CropHandle[4];

        // Serif length is 30% of the smaller minimum side; for example, minimums of 100 by 200
        // give 30 px.
        float x = Math.min(config.minWidth, config.minHeight) * 0.3F;

        // Signs point each serif from its corner into the rect: top-left (+,+), top-right (−,+),
        // bottom-left (+,−), bottom-right (−,−).
        handleOffsets = new float[4][2];
        handleOffsets[0] = new float[]{x, x};
        handleOffsets[2] = new float[]{x, -x};

        handleOffsets[1] = new float[]{-x, x};
        handleOffsets[3] = new float[]{-x, -x};
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!this.shouldDrawOverlay) return;

        super.onDraw(canvas);
        // Serifs are drawn only once handles exist and the width between handle 0 and its
        // horizontal neighbour reaches minWidth.
        boolean validDimensions = this.handles[0] != null
                && Math.abs(this.handles[0].corner.x - this.handles[0].horizontalNeighbor.x) >= this.config.minWidth;

        if (validDimensions) {
            // We can be sure that all the others are != null

            CropShape shape = this.config.shape;

            for (int i = 0; i < this.handles.length; i++) {
                float handleX = this.handles[i].corner.x;
                float handleY = this.handles[i].corner.y;
                float offsetX = this.handleOffsets[i][0];
                float offsetY = this.handleOffsets[i][1];

                // Draw serifs right next to the corner, axis-aligned with it
                canvas.drawLine(handleX, handleY, handleX + offsetX, handleY, shape.cornerPaint);
                canvas.drawLine(handleX, handleY, handleX, handleY + offsetY, shape.cornerPaint);
            }
        }
    }

    public final void layoutHandles() {
        // Nothing happens until cropRect has a positive area, so handles are never built from an
        // empty rect.
        if (!(this.cropRect.width() > 0 && this.cropRect.height() > 0)) {
            return;
        }

        if (Arrays.asList(this.handles).contains(null)) {
            // The four points are shared. For example, rightTop is handle 1's corner, handle 0's
            // horizontal neighbour and handle 3's vertical neighbour, so moving one corner updates
            // the others.
            PointF leftTop = new PointF(this.cropRect.left, this.cropRect.top);
            PointF leftBottom = new PointF(this.cropRect.left, this.cropRect.bottom);
            PointF rightTop = new PointF(this.cropRect.right, this.cropRect.top);
            PointF rightBottom = new PointF(this.cropRect.right, this.cropRect.bottom);

            this.handles[0] = new CropHandle(leftTop, rightTop, leftBottom);
            this.handles[2] = new CropHandle(leftBottom, rightBottom, leftTop);

            this.handles[1] = new CropHandle(rightTop, leftTop, rightBottom);
            this.handles[3] = new CropHandle(rightBottom, leftBottom, rightTop);
        } else {
            syncHandlesToRect();
        }
    }
    //</editor-fold>

    // Terminology:
    // - Corner: the corner point of the crop rect itself
    // - Handle: the area around a corner that responds to a drag to move it
    public class CropHandle {
        /**
         * Square around the corner that selectHandleAt rebuilds and tests on each press.
         */
        public RectF hitBox;
        public PointF corner;

        /**
         * The corner on the same horizontal edge; it takes this corner's new y.
         */
        public PointF horizontalNeighbor;
        /**
         * The corner on the same vertical edge; it takes this corner's new x.
         */
        public PointF verticalNeighbor;

        public CropHandle(PointF corner, PointF xPartner, PointF yPartner) {
            this.corner = corner;
            this.horizontalNeighbor = xPartner;
            this.verticalNeighbor = yPartner;
            this.hitBox = new RectF();
        }

        public void moveTo(float x, float y) {
            // Each axis is clamped against the neighbour across that dimension, so the rect keeps
            // at least minWidth by minHeight. The new x then goes to the vertical neighbour and
            // the new y to the horizontal one, which keeps the rect axis-aligned.
            PointF hNeighbor = this.horizontalNeighbor;
            PointF vNeighbor = this.verticalNeighbor;

            float adjustedX = this.clampAxis(this.corner.x, x, hNeighbor.x,
                    CropOverlayView.this.config.minWidth);
            this.corner.x = adjustedX;
            vNeighbor.x = adjustedX;

            float adjustedY = this.clampAxis(this.corner.y, y, vNeighbor.y,
                    CropOverlayView.this.config.minHeight);
            this.corner.y = adjustedY;
            hNeighbor.y = adjustedY;
        }

        public final float clampAxis(float from, float to, float clamp, int minDist) {
            // The target is kept only if it stays on the same side of clamp as from and more than
            // minDist away; otherwise it becomes clamp ∓ minDist. For example, with from 100,
            // clamp 500 and minDist 100: a target of 350 stays 350, a target of 450 becomes 400,
            // and a target of 600 (the wrong side) becomes 400.
            boolean isClampApplicable = Math.abs(to - clamp) > minDist;

            float clamped;
            if (clamp > from) {
                clamped = clamp - minDist;
                isClampApplicable = isClampApplicable & to < clamp;
            } else { // include equal case
                clamped = clamp + minDist;
                isClampApplicable = isClampApplicable & to > clamp;
            }

            return isClampApplicable ? to : clamped;
        }

        @Override
        public String toString() {
            return this.corner.toString();
        }
    }

    public final void syncHandlesToRect() {
        // Only handles 0 and 3 are moved; the shared points carry the other two corners along.
        this.handles[0].moveTo(this.cropRect.left, this.cropRect.top);
        this.handles[3].moveTo(this.cropRect.right, this.cropRect.bottom);
        // Corner 0 is moved again, since its first move was clamped against the old corner 3.
        this.handles[0].moveTo(this.cropRect.left, this.cropRect.top);
    }
    //</editor-fold>
}
