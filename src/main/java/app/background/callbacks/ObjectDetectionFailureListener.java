package app.background.callbacks;

/**
 * When object detection fails, closes the detector first, then passes the exception to the emitter
 * and calls a() on it.
 */
public final class ObjectDetectionFailureListener implements d.f.a.b.n.f_2 {
    public final d.f.e.b.c.b_2 detector;
    public final f.a.a.b.f_2 emitter;

    public ObjectDetectionFailureListener(d.f.e.b.c.b_2 detector, f.a.a.b.f_2 emitter) {
        this.detector = detector;
        this.emitter = emitter;
    }

    @Override
    public final void d(Exception it) {
        d.f.e.b.c.b_2 detector = this.detector;
        f.a.a.b.f_2 emitter = this.emitter;
        i.q.b.e_2.e(detector, "$detector");
        i.q.b.e_2.e(emitter, "$emitter");
        detector.close();
        f.a.a.f.e.c.b_2.a createEmitter = (f.a.a.f.e.c.b_2.a) emitter;
        createEmitter.b(it);
        createEmitter.a();
    }
}
