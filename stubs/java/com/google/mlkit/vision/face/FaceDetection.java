// Stand-in for Google ML Kit (face/object detection), which no registry here serves. Detection
// finds nothing unless a test has put results in FaceDetection.results / ObjectDetection.results;
// images are only measured, never analysed.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {
    /** What every detector reports (a copy each time); empty unless a test fills it. */
    public static final List<Face> results = new ArrayList<>();

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                return Tasks.forResult(new ArrayList<>(results));
            }

            @Override
            public void close() {
            }
        };
    }
}
