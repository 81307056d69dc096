package app.renvinor.internal.shape;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The rectangular crop: its paints for the overlay and a mask that keeps the bitmap as it is.
 */
public class CropShape {
    public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dimPaint = new Paint();

    public CropShape() {
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(8f);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        dimPaint.setColor(0x99000000);
    }

    public ShapeMask getMask() {
        return bitmap -> bitmap;
    }
}
