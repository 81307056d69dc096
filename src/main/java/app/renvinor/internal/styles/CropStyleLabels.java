package app.renvinor.internal.styles;

import java.util.LinkedHashMap;
import java.util.Map;

/** Display names of the crop styles, keyed by CropStyle id. */
public final class CropStyleLabels {
    public static final Map<Integer, String> labels = new LinkedHashMap<>();

    static {
        labels.put(0, "Smart Center");
        labels.put(1, "Face Center");
        labels.put(2, "Object Center");
        labels.put(3, "Center Crop");
        labels.put(4, "Custom Crop");
        labels.put(5, "Manual Crop");
    }
}
