package app.background.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.List;

public final class DetectorSuccessListener implements OnSuccessListener<List> {
    public final d.f.e.b.c.b_2 detector;
    public final FlowableEmitter<List> emitter;

    @Override
    public final void onSuccess(List list) {
        // The detector is closed before any result goes downstream. Exactly one list is emitted,
        // then the Flowable completes.
        detector.close();
        emitter.onNext(list);
        emitter.onComplete();
    }

    public DetectorSuccessListener(d.f.e.b.c.b_2 detector, FlowableEmitter<List> emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }
}
