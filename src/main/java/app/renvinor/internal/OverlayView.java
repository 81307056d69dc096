/*
 * Keeps imageBounds as the image view reports them and derives cropRect from them and the shared
 * OverlayConfig. The config holds a back reference to this view, so config changes rerun
 * updateCropRect and redraw. setCropRect is the main entry point: it copies the bounds, refits the
 * crop, notifies the CropRectListener and invalidates. Nothing is drawn until shouldDrawOverlay is
 * set.
 */
package app.renvinor.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.renvinor.internal.config.OverlayConfig;

/**
 * Draws the crop rectangle over the image: the largest rect of the configured ratio centred in
 * the image bounds, the rest dimmed.
 */
@SuppressLint("ViewConstructor")
public class OverlayView extends View {
    public final OverlayConfig config;
    public RectF cropRect = new RectF();
    public final RectF imageBounds = new RectF();
    public boolean shouldDrawOverlay;
    public CropRectListener listener;

    public OverlayView(Context context, OverlayConfig config) {
        super(context);
        this.config = config;
        config.overlay = this;
        onLayoutChanged(config);
    }

    public void onReset() {
        updateCropRect();
    }

    public boolean isMoving() {
        return false;
    }

    public boolean hasActiveHandles() {
        return false;
    }

    /**
     * The values are copied, so the caller may reuse its RectF. The listener receives the refitted
     * crop rect, not the bounds.
     */
    public void setCropRect(RectF imageBounds) {
        this.imageBounds.set(imageBounds);
        updateCropRect();
        notifyCropRectChanged();
        invalidate();
    }

    public void onLayoutChanged(OverlayConfig config) {
    }

    /** Fits the crop rect of ratio config.k (the whole image when m is set) in the image bounds. */
    public void updateCropRect() {
        float ratio = config.k.getAspectRatio();
        // A ratio that is zero or below, infinite or NaN falls back to the full bounds.
        if (config.m || config.k == AspectRatio.UNSPECIFIED || ratio <= 0 || Float.isInfinite(ratio) || Float.isNaN(ratio)) {
            cropRect.set(imageBounds);
            return;
        }
        float width = imageBounds.width();
        // Fits by width first: 1000x500 bounds at ratio 1 give a height of 1000, which is too
        // tall, so the height becomes 500, the width 500, and the rect is centred at left 250.
        float height = width / ratio;
        if (height > imageBounds.height()) {
            height = imageBounds.height();
            width = height * ratio;
        }
        float left = imageBounds.centerX() - width / 2f;
        float top = imageBounds.centerY() - height / 2f;
        cropRect.set(left, top, left + width, top + height);
    }

    public void notifyCropRectChanged() {
        if (listener != null) listener.onRectChanged(cropRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!shouldDrawOverlay) return;
        int w = getWidth();
        int h = getHeight();
        // Four bands around the crop dim the rest of the view, and the border is then stroked on
        // top of them.
        canvas.drawRect(0, 0, w, cropRect.top, config.shape.dimPaint);
        canvas.drawRect(0, cropRect.bottom, w, h, config.shape.dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, config.shape.dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, config.shape.dimPaint);
        canvas.drawRect(cropRect, config.shape.borderPaint);
    }
}
