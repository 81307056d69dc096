/*
 * Holds a crop focus point, crop style and face and object detections with their counts, swapping
 * in empty defaults where a bit mask asks.
 */
package app.model;

import android.graphics.PointF;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.objects.DetectedObject;
import com.steelkiwi.renvinor.util.CropStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CropConfig {
    public PointF focus;
    public CropStyle cropStyle;
    public List<? extends Face> faces;
    public int facesCount;
    public List<? extends DetectedObject> objects;
    public int objectsCount;

    // The given values are kept, except where a mask bit asks for the default.
    public CropConfig(PointF focus, CropStyle cropStyle, List faces, int faceCount, List objects, int count, int mask) {
        // Bits 4, 8, 16 and 32 reset faces, the face count, objects and the object count; for mask
        // 12 faces becomes empty and facesCount 0, while objects and count are kept.
        if ((mask & 4) != 0) {
            faces = new ArrayList();
        }
        if ((mask & 8) != 0) {
            faceCount = 0;
        }
        if ((mask & 16) != 0) {
            objects = new ArrayList();
        }
        // Null checks follow the defaults, so a null list passes only when its bit is set; counts
        // are stored as given and need not match list sizes.
        Intrinsics.checkNotNullParameter(faces, "faces");
        Intrinsics.checkNotNullParameter(objects, "detectedObjects");
        if ((mask & 32) != 0) {
            count = 0;
        }
        this.focus = focus;
        this.cropStyle = cropStyle;
        this.faces = (List<? extends Face>) faces;
        this.facesCount = faceCount;
        this.objects = (List<? extends DetectedObject>) objects;
        this.objectsCount = count;
    }
}
