package app.background.callbacks;

import com.google.mlkit.vision.objects.internal.ObjectDetectorImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs ML Kit object detection on the cropper's image and forwards success or failure to the
 * emitter through the two listeners.
 */
public final class ObjectDetectionEmitter implements f.a.a.b.g_2 {
    public final SmartCropper smartCropper;

    public ObjectDetectionEmitter(SmartCropper smartCropper) {
        this.smartCropper = smartCropper;
    }

    @Override
    public final void a(f.a.a.b.f_2 emitter) {
        SmartCropper smartCropper = this.smartCropper;
        d.f.e.b.c.d.a objectOptions = smartCropper.objectOptions;
        d.f.a.b.c.a.l(objectOptions, "options cannot be null");
        d.f.a.b.c.a.l(objectOptions, "options cannot be null");
        ObjectDetectorImpl objectDetectorImpl = new ObjectDetectorImpl(objectOptions);
        ByteBuffer byteBuffer = smartCropper.inputImage.b;

        d.f.e.b.a.a inputImage = smartCropper.inputImage;
        // Work on a copy of the image buffer so the original stays untouched
        if (byteBuffer != null) {
            int capacity = byteBuffer.capacity();
            int position = byteBuffer.position();
            // The copy keeps the direct or heap kind, capacity and limit. Rewinding copies from
            // index 0, so bytes before the current position are kept too. Both buffers then return
            // to the original position.
            ByteBuffer allocateDirect = byteBuffer.isDirect() ? ByteBuffer.allocateDirect(capacity) : ByteBuffer.allocate(capacity);
            ((Buffer) allocateDirect).limit(byteBuffer.limit());
            allocateDirect.put((ByteBuffer) ((Buffer) byteBuffer).rewind());
            ((Buffer) allocateDirect).position(position);
            ((Buffer) byteBuffer).position(position);
            inputImage = d.f.e.b.a.a.a(allocateDirect, inputImage.c, inputImage.d_5, inputImage.e, inputImage.f);
        }
        // Runs on the copy when a buffer exists, otherwise on the original inputImage.
        d.f.a.b.n.j_2<List<d.f.e.b.c.a>> task = objectDetectorImpl.f.R(inputImage);
        d.f.a.b.n.l0 taskImpl = (d.f.a.b.n.l0) task;
        Executor executor = d.f.a.b.n.l_2.a;
        taskImpl.f(executor, new DetectorSuccessListener(objectDetectorImpl, emitter));
        // The failure listener class is shared with face detection, and both listeners run on the
        // same executor.
        taskImpl.e(executor, new FaceDetectionFailureListener(objectDetectorImpl, emitter));
    }
}
