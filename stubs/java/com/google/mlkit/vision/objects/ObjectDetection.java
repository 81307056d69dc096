// Stand-in for Google ML Kit object detection (served by no registry here): the image's prominent
// regions, from OpenCV's spectral-residual saliency map kept where it passes three times its mean
// (Hou and Zhang's object map), one DetectedObject per region, largest first: up to five with
// multiple objects enabled, else the most prominent one, as ML Kit's single-image detector answers.
package com.google.mlkit.vision.objects;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.MatVector;
import org.bytedeco.opencv.opencv_saliency.StaticSaliencySpectralResidual;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.bytedeco.opencv.global.opencv_core.CV_8U;
import static org.bytedeco.opencv.global.opencv_core.mean;
import static org.bytedeco.opencv.global.opencv_imgproc.CHAIN_APPROX_SIMPLE;
import static org.bytedeco.opencv.global.opencv_imgproc.RETR_EXTERNAL;
import static org.bytedeco.opencv.global.opencv_imgproc.THRESH_BINARY;
import static org.bytedeco.opencv.global.opencv_imgproc.boundingRect;
import static org.bytedeco.opencv.global.opencv_imgproc.findContours;
import static org.bytedeco.opencv.global.opencv_imgproc.threshold;

public final class ObjectDetection {

    public static ObjectDetector getClient(ObjectDetectorOptionsBase options) {
        boolean multiple = options instanceof ObjectDetectorOptions && ((ObjectDetectorOptions) options).multipleObjects;
        return new ObjectDetector() {
            @Override
            public Task<List<DetectedObject>> process(InputImage image) {
                try {
                    Mat saliency = new Mat();
                    StaticSaliencySpectralResidual.create().computeSaliency(image.toMat(), saliency);
                    Mat map = new Mat();
                    saliency.convertTo(map, CV_8U, 255, 0);
                    threshold(map, map, 3 * mean(map).get(0), 255, THRESH_BINARY);
                    MatVector regions = new MatVector();
                    findContours(map, regions, RETR_EXTERNAL, CHAIN_APPROX_SIMPLE);
                    List<DetectedObject> objects = new ArrayList<>();
                    for (long i = 0; i < regions.size(); i++) {
                        org.bytedeco.opencv.opencv_core.Rect r = boundingRect(regions.get(i));
                        objects.add(new DetectedObject(new Rect(r.x(), r.y(), r.x() + r.width(), r.y() + r.height())));
                    }
                    objects.sort(Comparator.comparingInt(o -> -o.getBoundingBox().width() * o.getBoundingBox().height()));
                    return Tasks.forResult(new ArrayList<>(objects.subList(0, Math.min(objects.size(), multiple ? 5 : 1))));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }
}
