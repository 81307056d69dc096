// Stand-in for Google ML Kit (face/object detection), which no registry here serves. Detection
// finds nothing unless a test has put results in FaceDetection.results / ObjectDetection.results;
// images are only measured, never analysed.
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
