/*
 * Maps an options object to a new d.f.e.b.c.d.b.c_2 built from the shared i_2 delegate. The cast
 * in a throws ClassCastException for anything other than ObjectDetectorOptions.
 */
package vision.detector.object.internal;

import d.f.e.a.d.i_2;

import vision.detector.object.ObjectDetectorOptions;

/**
 * Creates the detector task for given {@link ObjectDetectorOptions}.
 */
public final class DetectorLoader extends d.f.e.a.d.e_2 {
    public final i_2 delegate;

    public DetectorLoader(i_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object a(Object options) {
        return new d.f.e.b.c.d.b.c_2(this.delegate, (ObjectDetectorOptions) options);
    }
}
