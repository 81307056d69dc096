/*
 * An ImageView tied to an OverlayView. When the drawable changes or the layout frame moves, it
 * posts a ViewRefresher built with this view, which runs after the current pass. refresh()
 * recomputes where the fitted image lies and hands that rect to the overlay.
 */
package app.renvinor.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the bitmap fitted in the view; imageRect is where it is drawn, and refresh() hands it to
 * the overlay as the crop bounds.
 */
@SuppressLint("ViewConstructor")
public class CropImageView extends AppCompatImageView {
    public final RectF imageRect = new RectF();
    public final OverlayView overlay;

    public CropImageView(Context context, OverlayView overlay) {
        super(context);
        this.overlay = overlay;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Maps the drawable's intrinsic size through the image matrix and then shifts it by the
     * padding: a 200x100 drawable in a 400x400 content area becomes 400x200 at top 100, before
     * padding. The rect is empty when there is no drawable.
     */
    public void updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            imageRect.setEmpty();
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
    }

    public void refresh() {
        updateImageRect();
        overlay.setCropRect(imageRect);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        post(new ViewRefresher(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed frame posts a refresh; a relayout with the same frame keeps the current
        // rect.
        if (changed) post(new ViewRefresher(this));
    }
}
