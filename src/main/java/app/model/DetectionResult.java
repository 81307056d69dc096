/*
 * Pairs ML Kit face detections with detected objects, starting either from two empty lists or from
 * lists supplied by the caller.
 */
package app.model;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.objects.DetectedObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DetectionResult {
    public List<? extends Face> faces;
    public List<? extends DetectedObject> objects;

    public DetectionResult() {
        List<Face> faces = new ArrayList<>();
        List<DetectedObject> objects = new ArrayList<>();
        Intrinsics.checkNotNullParameter(faces, "faces");
        Intrinsics.checkNotNullParameter(objects, "objects");
        this.faces = faces;
        this.objects = objects;
    }

    /**
     * The passed lists are stored as references, not copied, so later changes by their owner show
     * through here.
     */
    public DetectionResult(List<? extends Face> faces,
                           List<? extends DetectedObject> objects) {
        Intrinsics.checkNotNullParameter(faces, "faces");
        Intrinsics.checkNotNullParameter(objects, "objects");
        this.faces = faces;
        this.objects = objects;
    }
}
