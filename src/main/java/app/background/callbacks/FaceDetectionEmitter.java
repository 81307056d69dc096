package app.background.callbacks;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs face detection on the cropper's input image. The success and failure listeners report the
 * outcome through the emitter.
 */
public final class FaceDetectionEmitter implements f.a.a.b.g_2 {
    public final SmartCropper smartCropper;

    public FaceDetectionEmitter(SmartCropper smartCropper) {
        this.smartCropper = smartCropper;
    }

    @Override
    public final void a(f.a.a.b.f_2 emitter) {
        SmartCropper cropper = this.smartCropper;
        i.q.b.e_2.e(cropper, "this$0");
        i.q.b.e_2.e(emitter, "emitter");
        d.f.e.b.b.d_2 faceOptions = cropper.faceDetector;
        i.q.b.e_2.c(faceOptions);
        d.f.a.b.c.a.l(faceOptions, "You must provide a valid FaceDetectorOptions.");
        d.f.e.b.b.f.c_2 detectorFactory = d.f.e.a.d.i_2.c().a(d.f.e.b.b.f.c_2.class);
        Objects.requireNonNull(detectorFactory);
        d.f.a.b.c.a.l(faceOptions, "You must provide a valid FaceDetectorOptions.");
        // A new detector is built on every call, and it is handed to both listeners so they can
        // close it.
        FaceDetectorImpl detector = new FaceDetectorImpl((d.f.e.b.b.f.g_2) detectorFactory.a.b(faceOptions), detectorFactory.b, faceOptions);
        i.q.b.e_2.d(detector, "getClient(faceOptions!!)");
        d.f.a.b.n.j_2<List<d.f.e.b.b.a>> task = com.caldanex.brirerio.R(cropper.inputImage);
        FaceDetectionSuccessListener successListener = new FaceDetectionSuccessListener(detector, emitter);
        d.f.a.b.n.l0 taskImpl = (d.f.a.b.n.l0) task;
        Objects.requireNonNull(taskImpl);
        Executor executor = d.f.a.b.n.l_2.a;
        // Both listeners are registered on the same executor and the same task.
        taskImpl.f(executor, successListener);
        taskImpl.e(executor, new FaceDetectionFailureListener(detector, emitter));
    }
}
