/*
 * Wraps face detection on the cropper's input image as an Observable. It builds a detector from
 * the cropper's face options, starts processing the image, and routes the outcome to listeners
 * that close the detector and signal the emitter. Both listeners run on the main-thread executor,
 * so the emitter is signalled there rather than on the subscribing thread.
 */
package app.background.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.Objects;

public final class FaceDetectionEmitter implements ObservableOnSubscribe<List<Face>> {
    public final SmartCropper smartCropper;

    public FaceDetectionEmitter(SmartCropper smartCropper) {
        this.smartCropper = smartCropper;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<Face>> emitter) {
        SmartCropper cropper = this.smartCropper;
        Intrinsics.checkNotNullParameter(cropper, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        FaceDetectorOptions faceOptions = cropper.faceDetector;
        // The cropper's face options must be set before subscribing; a null value throws here
        // instead of creating a detector.
        Intrinsics.checkNotNull(faceOptions);
        FaceDetector detector = FaceDetection.getClient(faceOptions);
        Intrinsics.checkNotNullExpressionValue(detector, "getClient(faceOptions!!)");
        Task<List<Face>> task = detector.process(cropper.inputImage);
        FaceDetectionSuccessListener successListener = new FaceDetectionSuccessListener(detector, emitter);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // On success the face list is emitted once and the Observable then completes.
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new DetectorFailureListener(detector, emitter));
    }
}
