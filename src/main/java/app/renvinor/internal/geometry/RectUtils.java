package app.renvinor.internal.geometry;

import android.graphics.Rect;
import android.graphics.RectF;

public final class RectUtils {
    /**
     * rect relative to the top-left corner of limit, clipped to limit, in whole pixels.
     */
    public static Rect normalize(RectF limit, RectF rect) {
        RectF clipped = new RectF(rect);
        if (!clipped.intersect(limit)) clipped.setEmpty();
        clipped.offset(-limit.left, -limit.top);
        return new Rect(Math.round(clipped.left), Math.round(clipped.top), Math.round(clipped.right), Math.round(clipped.bottom));
    }
}
