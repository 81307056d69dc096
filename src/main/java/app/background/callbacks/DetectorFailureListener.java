package app.background.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.rxjava3.core.FlowableEmitter;

public final class DetectorFailureListener implements OnFailureListener {
    public final d.f.e.b.b.c_2 detector;
    public final FlowableEmitter<?> emitter;

    @Override
    public final void onFailure(Exception exception) {
        // The detector is closed before the error is signalled. The following onComplete is
        // ignored because the emitter has already terminated.
        detector.close();
        emitter.onError(exception);
        emitter.onComplete();
    }

    public DetectorFailureListener(d.f.e.b.b.c_2 detector, FlowableEmitter<?> emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }
}
