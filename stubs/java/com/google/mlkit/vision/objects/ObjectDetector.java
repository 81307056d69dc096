// Stand-in for Google ML Kit object detection (served by no registry here): the detector that
// ObjectDetection.getClient gives.
package com.google.mlkit.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface ObjectDetector extends Closeable {
    Task<List<DetectedObject>> process(InputImage image);

    @Override
    void close();
}
