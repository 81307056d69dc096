package app.background.callbacks;

import java.util.List;

/**
 * Closes the detector, then passes the detected list to the emitter and calls a() on it.
 */
public final class FaceDetectionSuccessListener implements d.f.a.b.n.g_2 {
    public final d.f.e.b.b.c_2 detector;
    public final f.a.a.b.f_2 emitter;

    public FaceDetectionSuccessListener(d.f.e.b.b.c_2 detector, f.a.a.b.f_2 emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }

    @Override
    public final void f(Object obj) {
        d.f.e.b.b.c_2 detector = this.detector;
        f.a.a.b.f_2 emitter = this.emitter;
        List list = (List) obj;
        i.q.b.e_2.e(detector, "$detector");
        i.q.b.e_2.e(emitter, "$emitter");
        // Because closing comes first, the detector is released even if the emitter calls throw.
        detector.close();
        f.a.a.f.e.c.b_2.a createEmitter = (f.a.a.f.e.c.b_2.a) emitter;
        createEmitter.c(list);
        createEmitter.a();
    }
}
