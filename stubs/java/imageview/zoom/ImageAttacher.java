// Stand-in for PhotoView's attacher (PhotoView is not served by any registry here): keeps an
// ImageView's matrix (fit-center base + a transform for pinch scale 1x..3x and drag translation),
// keeps the image inside the view, tracks the scroll edges TouchGestureHandler reads and flings.
package imageview.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.OverScroller;

public class ImageAttacher {

    public final ImageView imageView;
    public final TouchGestureHandler gestureHandler;
    public ViewDragListener dragListener;
    public final Matrix transformMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    public boolean allowParentInterceptOnEdge = true;
    public boolean blockParentIntercept;
    // 0 = left (top) edge reached, 1 = right (bottom) edge reached, 2 = both, -1 = neither.
    public int horizontalScrollEdge = 2;
    public int verticalScrollEdge = 2;
    public FlingRunnable flingRunnable;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureHandler = new TouchGestureHandler(imageView.getContext(), new GestureCallback());
    }

    /** Feeds one touch event to the pinch detector and the drag/fling handler. */
    public boolean onTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (flingRunnable != null) flingRunnable.scroller.forceFinished(true);
            blockParentIntercept = false;
            if (imageView.getParent() != null) imageView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureHandler.mScaleDetector.onTouchEvent(ev);
        return gestureHandler.onTouchEvent(ev);
    }

    /** Fits the drawable to the view again (new drawable or new size) and drops zoom and drag. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int w = getViewWidth(imageView), h = getViewHeight(imageView);
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        transformMatrix.reset();
        applyMatrix();
    }

    /** Keeps the image inside the view (centred where smaller), notes the edges, shows the matrix. */
    public void applyMatrix() {
        RectF r = getDisplayRect();
        if (r == null) return;
        float w = getViewWidth(imageView), h = getViewHeight(imageView);
        transformMatrix.postTranslate(shift(r.left, r.right, w), shift(r.top, r.bottom, h));
        r = getDisplayRect();
        horizontalScrollEdge = edge(r.left, r.right, w);
        verticalScrollEdge = edge(r.top, r.bottom, h);
        imageView.setImageMatrix(drawMatrix);
    }

    private static float shift(float lo, float hi, float size) {
        return hi - lo <= size ? (size - (hi - lo)) / 2 - lo : lo > 0 ? -lo : hi < size ? size - hi : 0;
    }

    private static int edge(float lo, float hi, float size) {
        return hi - lo <= size ? 2 : lo >= -0.5f ? 0 : hi <= size + 0.5f ? 1 : -1;
    }

    /** The drawable's bounds as shown (sets drawMatrix), in content coordinates; null without one. */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    public int getViewWidth(ImageView iv) {
        return iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight();
    }

    public int getViewHeight(ImageView iv) {
        return iv.getHeight() - iv.getPaddingTop() - iv.getPaddingBottom();
    }

    /** Scales the transform about the pinch focus, keeping the zoom within 1x..3x. */
    public class GestureCallback implements ZoomListener {
        public final ImageAttacher attacher = ImageAttacher.this;

        @Override
        public void onZoom(float scale, float focusX, float focusY) {
            float[] values = new float[9];
            transformMatrix.getValues(values);
            float current = values[Matrix.MSCALE_X];
            float target = Math.max(1f, Math.min(3f, current * scale));
            transformMatrix.postScale(target / current, target / current, focusX, focusY);
            blockParentIntercept = true;
            applyMatrix();
        }
    }

    /** Moves the image by the scroller's steps (offsets are -rect.left/-rect.top) until it stops. */
    public class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        public int currentX, currentY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) return;
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            transformMatrix.postTranslate(currentX - x, currentY - y);
            applyMatrix();
            currentX = x;
            currentY = y;
            imageView.postOnAnimation(this);
        }
    }
}
