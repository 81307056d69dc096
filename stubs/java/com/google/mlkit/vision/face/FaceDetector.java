// Stand-in for Google ML Kit (face/object detection), which no registry here serves. Detection
// finds nothing unless a test has put results in FaceDetection.results / ObjectDetection.results;
// images are only measured, never analysed.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
