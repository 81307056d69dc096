package app.renvinor.internal;

import android.graphics.PointF;
import android.graphics.Rect;

import com.steelkiwi.renvinor.util.CropStyle;

import java.util.Map;

/**
 * What a smart-crop load draws: the stored image size, the focus point in those pixels, the style
 * and the detections (true keys faces, false keys objects).
 */
public class SmartParams {
    public final ImageSize size;
    public final PointF center;
    public final CropStyle cropStyle;
    public final Map<Boolean, Rect> detections;

    public SmartParams(ImageSize size, PointF center, CropStyle cropStyle, Map<Boolean, Rect> detections) {
        this.size = size;
        this.center = center;
        this.cropStyle = cropStyle;
        this.detections = detections;
    }
}
