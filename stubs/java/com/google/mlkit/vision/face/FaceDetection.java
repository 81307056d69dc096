// Stand-in for Google ML Kit face detection (served by no registry here): OpenCV's frontal-face Haar
// cascade (haarcascade_frontalface_alt2, shipped in OpenCV's jar) runs on the image, one Face per
// detection, its bounding box in the image's pixels.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.RectVector;
import org.bytedeco.opencv.opencv_core.Size;
import org.bytedeco.opencv.opencv_objdetect.CascadeClassifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.bytedeco.opencv.global.opencv_imgproc.COLOR_BGR2GRAY;
import static org.bytedeco.opencv.global.opencv_imgproc.cvtColor;
import static org.bytedeco.opencv.global.opencv_imgproc.equalizeHist;

public final class FaceDetection {
    private static final String CASCADE = "share/opencv4/haarcascades/haarcascade_frontalface_alt2.xml";

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                try {
                    Mat gray = new Mat();
                    cvtColor(image.toMat(), gray, COLOR_BGR2GRAY);
                    equalizeHist(gray, gray);
                    RectVector found = new RectVector();
                    // As ML Kit's default, faces narrower than a tenth of the image are left out.
                    int smallest = gray.cols() / 10;
                    CascadeClassifier cascade = new CascadeClassifier(
                            Loader.cacheResource("/org/bytedeco/opencv/" + Loader.getPlatform() + "/" + CASCADE).getPath());
                    cascade.detectMultiScale(gray, found, 1.1, 3, 0, new Size(smallest, smallest), new Size());
                    List<Face> faces = new ArrayList<>();
                    for (long i = 0; i < found.size(); i++) {
                        org.bytedeco.opencv.opencv_core.Rect r = found.get(i);
                        faces.add(new Face(new Rect(r.x(), r.y(), r.x() + r.width(), r.y() + r.height())));
                    }
                    return Tasks.forResult(faces);
                } catch (IOException | RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }
}
