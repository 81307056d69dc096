/*
 * Ends an object-detection Observable when the ML Kit task succeeds: it closes the detector, emits
 * the detected list as the single item, then completes.
 */
package app.background.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.mlkit.vision.objects.ObjectDetector;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;
import io.reactivex.rxjava3.core.FlowableEmitter;

public final class DetectorSuccessListener implements OnSuccessListener<List> {
    public final ObjectDetector detector;
    public final ObservableEmitter<List> emitter;

    @Override
    public final void onSuccess(List list) {
        // The detector is closed before emitting, so downstream code receives the list after the
        // detector has been released.
        detector.close();
        emitter.onNext(list);
        emitter.onComplete();
    }

    public DetectorSuccessListener(ObjectDetector detector, ObservableEmitter<List> emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }
}
