/*
 * Handles a failed object-detection task. It releases the detector and reports the exception to
 * the Observable that was waiting for detected objects.
 */
package app.background.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.objects.ObjectDetector;

import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectDetectionFailureListener implements OnFailureListener {
    public final ObjectDetector detector;
    public final ObservableEmitter emitter;

    public ObjectDetectionFailureListener(ObjectDetector detector, ObservableEmitter emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception it) {
        d(it);
    }

    public final void d(Exception it) {
        ObjectDetector detector = this.detector;
        ObservableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(detector, "$detector");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // Closing comes first, so the detector is released whatever downstream does with the
        // error.
        detector.close();
        // The exception is passed on unchanged, so subscribers see the task's own failure.
        emitter.onError(it);
        emitter.onComplete();
    }
}
