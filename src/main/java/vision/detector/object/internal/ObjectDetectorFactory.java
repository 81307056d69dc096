/*
 * Creates object detectors. For each options object it first logs a creation event through the
 * logger named "object-detection", then asks the loader for a task. It wraps that task, with an
 * executor from the supplier, in a MobileVisionBase. The logger is created once in the constructor
 * and shared by every call, while the loader and supplier are passed in.
 */
package vision.detector.object.internal;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzkm;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzkn;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import d.f.a.b.i.p.b8;
import d.f.a.b.i.p.fb;
import d.f.a.b.i.p.ua;
import d.f.a.b.i.p.xa;
import d.f.a.b.i.p.y8;
import d.f.a.b.i.p.z8;
import d.f.e.b.a.b.d_2;

import vision.detector.object.ObjectDetectorOptions;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * On device factory to create object detector instances.
 */
public final class ObjectDetectorFactory implements d_2.a {

    public final DetectorLoader loader;
    public final ua logger;
    public final d.f.e.a.d.d_2 executorSupplier;

    public ObjectDetectorFactory(DetectorLoader loader, d.f.e.a.d.d_2 executorSupplier) {
        ua createdLogger = fb.a("object-detection");
        this.loader = loader;
        this.logger = createdLogger;
        this.executorSupplier = executorSupplier;
    }

    @Override
    public final MobileVisionBase a(d_2.b_2 options) {
        // Throws ClassCastException for any other d_2.b_2 subtype.
        ObjectDetectorOptions objectDetectorOptions = (ObjectDetectorOptions) options;
        ua currentLogger = this.logger;
        b8 createEvent = new b8();
        createEvent.c = Boolean.TRUE;
        y8 optionsRecord = new y8();
        optionsRecord.a = d.f.a.d.b.b_2.P(objectDetectorOptions);
        optionsRecord.b = zzkm.NO_ERROR;
        createEvent.d = new z8(optionsRecord);
        // Logging happens before the task is built, so a creation event is recorded even if the
        // loader fails afterward.
        currentLogger.b(new xa(createEvent, 1), zzkn.ON_DEVICE_OBJECT_CREATE, currentLogger.c());
        // Reads MobileVisionBase's static field; the value is not used.
        Object ignored = MobileVisionBase.f;
        // The cast to f_2 gives the task type that MobileVisionBase takes together with the
        // executor below.
        d.f.e.a.d.f_2 task = (d.f.e.a.d.f_2) this.loader.b(objectDetectorOptions);
        d.f.e.a.d.d_2 supplier = this.executorSupplier;

        Objects.requireNonNull(supplier);
        Executor executor = supplier.a.get();

        return new MobileVisionBase<>(task, executor);
    }

}
