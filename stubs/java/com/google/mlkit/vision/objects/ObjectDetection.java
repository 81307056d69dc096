// Stand-in for Google ML Kit (face/object detection), which no registry here serves. Detection
// finds nothing unless a test has put results in FaceDetection.results / ObjectDetection.results;
// images are only measured, never analysed.
package com.google.mlkit.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class ObjectDetection {
    /** What every detector reports (a copy each time); empty unless a test fills it. */
    public static final List<DetectedObject> results = new ArrayList<>();

    public static ObjectDetector getClient(ObjectDetectorOptionsBase options) {
        return new ObjectDetector() {
            @Override
            public Task<List<DetectedObject>> process(InputImage image) {
                return Tasks.forResult(new ArrayList<>(results));
            }

            @Override
            public void close() {
            }
        };
    }
}
