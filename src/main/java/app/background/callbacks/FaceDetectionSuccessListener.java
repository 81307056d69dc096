/*
 * Receives the face list from a finished detection task, releases the detector and passes the list
 * downstream as the Observable's only item.
 */
package app.background.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.FaceDetector;

import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class FaceDetectionSuccessListener implements OnSuccessListener<List> {
    public final FaceDetector detector;
    public final ObservableEmitter emitter;

    public FaceDetectionSuccessListener(FaceDetector detector, ObservableEmitter emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(List obj) {
        FaceDetector detector = this.detector;
        ObservableEmitter emitter = this.emitter;
        List list = obj;
        Intrinsics.checkNotNullParameter(detector, "$detector");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // Each detector serves one image, so it is closed as soon as the result arrives, before
        // the list is emitted and the stream completes.
        detector.close();
        emitter.onNext(list);
        emitter.onComplete();
    }
}
