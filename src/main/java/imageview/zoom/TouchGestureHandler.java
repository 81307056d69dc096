/*
 * Turns touch events on a zoomable image into zoom, drag and fling actions. The scale detector's
 * callback forwards valid pinch factors and the focus point to zoomListener.onZoom. In
 * onTouchEvent, a single-pointer move past the touch slop translates the attacher's matrix and
 * decides whether the parent view may intercept, and a fast release starts a fling through the
 * attacher's FlingRunnable. The active pointer id and its index are tracked across events, and
 * tracking switches to the other pointer when the active one lifts. Drag and fling cast
 * zoomListener to ImageAttacher.GestureCallback, so the listener must be of that type.
 */
package imageview.zoom;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchGestureHandler {

    /**
     * Obtained on each down event and recycled on up or cancel, so it is null between gestures.
     */
    public VelocityTracker mVelocityTracker;

    /**
     * A value of -1 means no pointer is active.
     */
    public int mActivePointerId = -1;

    /**
     * Recomputed at the end of every event and read by getActiveX and getActiveY on the next
     * event.
     */
    public int mActivePointerIndex = 0;

    public final ScaleGestureDetector mScaleDetector;

    /**
     * Becomes true once movement since the down event reaches the slop, and stays true until the
     * next down event.
     */
    public boolean mIsDragging;

    /**
     * The last touch position is only updated while dragging, so the first drag delta covers the
     * whole distance from the down event.
     */
    public float mLastTouchX;

    public float mLastTouchY;

    public final float mTouchSlop;

    public final float mMinimumVelocity;

    public ZoomListener zoomListener;

    public TouchGestureHandler(Context context, ZoomListener zoomListener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mMinimumVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        this.mTouchSlop = (float) configuration.getScaledTouchSlop();
        this.zoomListener = zoomListener;

        // Returning true from onScaleBegin accepts every pinch.
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }
            public boolean onScale(ScaleGestureDetector detector) {
                final float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor returns false, so the detector keeps measuring from its
                // previous span; a negative factor is consumed but not forwarded.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0.0F) {
                        TouchGestureHandler.this.zoomListener.onZoom(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                } else {
                    return false;
                }
            }
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        this.mScaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public final boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);

                mVelocityTracker = VelocityTracker.obtain();
                if (null != mVelocityTracker) {
                    mVelocityTracker.addMovement(ev);
                }
                // The index here still comes from the previous event; getActiveX falls back to the
                // first pointer if that index is invalid.
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;

                if (!mIsDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    mIsDragging = Math.sqrt((dy * dy) + (dx * dx)) >= mTouchSlop;
                }

                if (mIsDragging) {
                    // The cast fails with a ClassCastException if the listener is not a
                    // GestureCallback.
                    ImageAttacher attacher = ((ImageAttacher.GestureCallback) zoomListener).attacher;
                    // Translation is skipped during a pinch, but the last touch is still updated
                    // below, so the drag does not jump once the pinch ends.
                    if (!attacher.gestureHandler.isScaleInProgress()) {
                        ViewDragListener dragListener = attacher.dragListener;
                        if (dragListener != null) {
                            dragListener.onDrag(dx, dy);
                        }
                        attacher.transformMatrix.postTranslate(dx, dy);
                        attacher.applyMatrix();

                        // Let the parent take over the touch when dragging past an edge of the image
                        ViewParent parent = attacher.imageView.getParent();
                        if (attacher.allowParentInterceptOnEdge && !attacher.gestureHandler.isScaleInProgress() && !attacher.blockParentIntercept) {
                            int horizontalEdge = attacher.horizontalScrollEdge;
                            int verticalEdge = attacher.verticalScrollEdge;
                            // The parent may take over when the horizontal edge value is 2, or
                            // when the move is at least 1 px in the direction listed for edge
                            // value 0 or 1; otherwise no request is made and the earlier one stays
                            // in force.
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0F)
                                    || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (verticalEdge == 0 && dy >= 1.0F)
                                    || (verticalEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            // This branch runs when edge interception is off, a pinch is running,
                            // or blockParentIntercept is set; the view then keeps the gesture.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    mLastTouchX = x;
                    mLastTouchY = y;

                    if (null != mVelocityTracker) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;

            // A cancel ends the gesture without a fling.
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                mActivePointerId = -1;
                if (mIsDragging) {
                    if (null != mVelocityTracker) {
                        mLastTouchX = getActiveX(ev);
                        mLastTouchY = getActiveY(ev);
                        // Velocity in pixels per second
                        mVelocityTracker.addMovement(ev);
                        // A unit of 1000 gives velocities in pixels per second.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        final float vX = mVelocityTracker.getXVelocity(),
                                vY = mVelocityTracker.getYVelocity();
                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                            ImageAttacher attacher = ((ImageAttacher.GestureCallback) zoomListener).attacher;
                            // Each fling gets a new runnable, which replaces the attacher's
                            // earlier reference.
                            attacher.flingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
                            ImageAttacher.FlingRunnable flingRunnable = attacher.flingRunnable;
                            int viewWidth = attacher.getViewWidth(attacher.imageView);
                            int viewHeight = attacher.getViewHeight(attacher.imageView);
                            // The scroller works in view-offset coordinates (startX = -rect.left),
                            // so moving the finger right must reduce the offset, hence the
                            // negation.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = attacher.getDisplayRect();
                            if (rect != null) {
                                int startX = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                // For an image 1500 px wide in a 1000 px view with rect.left =
                                // -200, startX is 200 and the fling range is 0 to 500; an image no
                                // wider than the view is held at startX.
                                if (viewWidth < rect.width()) {
                                    minX = 0;
                                    maxX = Math.round(rect.width() - viewWidth);
                                } else {
                                    minX = startX;
                                    maxX = startX;
                                }

                                int startY = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    minY = 0;
                                    maxY = Math.round(rect.height() - viewHeight);
                                } else {
                                    minY = startY;
                                    maxY = startY;
                                }

                                flingRunnable.currentX = startX;
                                flingRunnable.currentY = startY;
                                // The fling is skipped only when both start coordinates already
                                // equal their maxima.
                                if (startX != maxX || startY != maxY) {
                                    flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            // The runnable is posted even when the display rect is null or the
                            // fling was skipped.
                            attacher.imageView.post(attacher.flingRunnable);
                        }
                    }
                }

                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // For a second finger lifting, the index field holds 1 and the shift extracts it.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // The other pointer becomes active: index 1 if pointer 0 lifted, otherwise
                    // index 0.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, id 0 is looked up; an id missing from the event yields -1, which
        // makes getActiveX and getActiveY use their fallback.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId != -1 ? mActivePointerId : 0);

        // Every event is reported as handled, including action types not listed above.
        return true;
    }

    /**
     * If the stored index is out of range for this event, the exception is caught and the first
     * pointer's coordinate is used instead.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * Drag handling checks this to avoid panning while a pinch is in progress.
     */
    public boolean isScaleInProgress() {
        return mScaleDetector.isInProgress();
    }
}
