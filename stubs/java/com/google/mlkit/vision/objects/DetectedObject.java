// Stand-in for Google ML Kit object detection (served by no registry here): one prominent region
// that ObjectDetection found, its bounding box in the image's pixels.
package com.google.mlkit.vision.objects;

import android.graphics.Rect;

public class DetectedObject {
    private final Rect boundingBox;

    public DetectedObject(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
