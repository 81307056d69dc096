package app.renvinor.internal.util;

import android.graphics.Rect;

public final class SmartCropUtils {
    /** rect with every edge multiplied by scale, rounded. */
    public static Rect scale(Rect rect, double scale) {
        return new Rect((int) Math.round(rect.left * scale), (int) Math.round(rect.top * scale),
                (int) Math.round(rect.right * scale), (int) Math.round(rect.bottom * scale));
    }
}
