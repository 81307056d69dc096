/*
 * Receives the outcome of compressing an image for a LocalImageTarget. On success it loads the
 * compressed file as an ML Kit InputImage and starts a SmartCropper with accurate face detection
 * and single-image, multi-object detection. A LocalCropCallback then gets the worker, the image,
 * the compressed path and the target's emitter. A failed load or a failed compression ends the
 * target's Single with an error, and onStart only logs.
 */
package app.background.callbacks;

import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;
import com.google.mlkit.vision.common.InputImage;
import me.shouheng.compress.listener.CompressListener;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class LocalImageCompressionListener implements CompressListener {

    public final LocalImageTarget owner;

    public LocalImageCompressionListener(LocalImageTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(File reduced) {
        String compressedPath = reduced.getAbsolutePath();

        // Only hints that the VM should reclaim memory before the compressed file is decoded.
        // Nothing depends on a collection actually running.
        System.gc();
        try {
            Log.d("LocalProcessingWorker", "observable: compressedPath = " + compressedPath);
            // fromFilePath throws IOException if the compressed file cannot be read. The catch
            // below turns that into an error on the emitter.
            InputImage image = InputImage.fromFilePath(owner.worker.getApplicationContext(), Uri.fromFile(reduced));
            LocalProcessingWorker worker = owner.worker;
            SingleEmitter emitter = owner.callback;
            Objects.requireNonNull(worker);
            // Face detection uses the accurate mode. Object detection runs in single-image mode
            // and may report several objects.
            SmartCropper task = new SmartCropper(image, new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).build(),
                    new ObjectDetectorOptions.Builder().setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE).enableMultipleObjects().build());
            task.detect();
            // The callback gets compressedPath, so later steps work from the compressed file
            // rather than the original.
            task.setListener(new LocalCropCallback(worker, image, compressedPath, emitter));
        } catch (IOException e) {
            owner.callback.onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        g(t);
    }

    /**
     * Compression failures go straight to the shared emitter and end the Single. Nothing is
     * retried.
     */
    public void g(Throwable t) {
        owner.callback.onError(t);
    }

    @Override
    public void onStart() {
        a();
    }

    public void a() {
        Log.d("LocalProcessingWorker", "onStart: proceeding with compressing image!");
    }

}
