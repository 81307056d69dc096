/*
 * Observable source that runs ML Kit object detection on the SmartCropper's input image with the
 * cropper's object options. The detector's Task completes asynchronously. Its success and failure
 * listeners each receive the detector client and the emitter, so results and errors reach
 * subscribers through them rather than through subscribe itself.
 */
package app.background.callbacks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.objects.DetectedObject;
import com.google.mlkit.vision.objects.ObjectDetection;
import com.google.mlkit.vision.objects.ObjectDetector;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.Executor;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ObjectDetectionEmitter implements ObservableOnSubscribe<List<DetectedObject>> {
    public final SmartCropper smartCropper;

    public ObjectDetectionEmitter(SmartCropper smartCropper) {
        this.smartCropper = smartCropper;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<DetectedObject>> emitter) {
        SmartCropper smartCropper = this.smartCropper;
        ObjectDetectorOptions objectOptions = smartCropper.objectOptions;
        // A new detector client is created for each subscription, so every subscribe runs a
        // separate detection.
        ObjectDetector objectDetectorImpl = ObjectDetection.getClient(objectOptions);
        // The detector works on its own copy of an image buffer, so the original stays untouched.
        Task<List<DetectedObject>> task = objectDetectorImpl.process(smartCropper.inputImage);
        // Listeners are dispatched on the main thread even though SmartCropper subscribes on the
        // io scheduler.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, new DetectorSuccessListener(objectDetectorImpl, (ObservableEmitter) emitter));
        // Both listeners run on the same executor.
        task.addOnFailureListener(executor, new ObjectDetectionFailureListener(objectDetectorImpl, emitter));
    }
}
