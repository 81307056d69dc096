package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import imageview.zoom.ImageAttacher;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves.
 * An ImageView that fits its image and zooms with a pinch (1x to 3x, about the pinch focus), drags
 * and flings the zoomed image (imageview.zoom's ImageAttacher + TouchGestureHandler); taps and long
 * presses still reach the listeners set on it.
 */
public class PhotoView extends AppCompatImageView {

    private final ImageAttacher attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new ImageAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        attacher.onTouch(event);
        // A drag or pinch is no tap: the view's own click/long-press handling gets a cancel instead.
        MotionEvent own = MotionEvent.obtain(event);
        if (attacher.gestureHandler.mIsDragging || attacher.gestureHandler.isScaleInProgress()) {
            own.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.onTouchEvent(own);
        own.recycle();
        return true;
    }
}
