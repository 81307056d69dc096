/*
 * Ends a face-detection Observable when the ML Kit task fails: the detector is closed first, then
 * the failure is passed to the emitter.
 */
package app.background.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.mlkit.vision.face.FaceDetector;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.FlowableEmitter;

public final class DetectorFailureListener implements OnFailureListener {
    public final FaceDetector detector;
    public final ObservableEmitter<?> emitter;

    @Override
    public final void onFailure(Exception exception) {
        detector.close();
        emitter.onError(exception);
        // RxJava disposes a create emitter on onError, so this completion call is ignored
        // downstream.
        emitter.onComplete();
    }

    public DetectorFailureListener(FaceDetector detector, ObservableEmitter<?> emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }
}
