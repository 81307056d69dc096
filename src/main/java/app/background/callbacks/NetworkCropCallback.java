/*
 * Receives the smart-crop result for a downloaded wallpaper and copies it, together with the given
 * file path, onto the worker's wallpaper record. It then saves the record through the repository
 * and emits the update result. A crop failure ends the Single with the cropper's error instead.
 * After signalling, both paths ask the runtime to collect garbage.
 */
package app.background.callbacks;

import com.google.mlkit.vision.common.InputImage;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.graphics.Bitmap;
import android.util.Log;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;
import com.caldanex.brirerio.database.models.FacesFound;
import com.caldanex.brirerio.database.models.ObjectsFound;

import app.model.CropConfig;

public class NetworkCropCallback implements SmartCropper.CropListener {
    public final NetworkProcessingWorker worker;
    public final InputImage image;
    public final String path;
    public final SingleEmitter emitter;

    public NetworkCropCallback(NetworkProcessingWorker networkProcessingWorker, InputImage image, String path, SingleEmitter singleEmitter) {
        this.worker = networkProcessingWorker;
        this.image = image;
        this.path = path;
        this.emitter = singleEmitter;
    }

    @Override
    public void onCropFailure(Throwable th) {
        Log.d("NetworkProcessingWorker", "OnFailureCrop: ");
        this.emitter.onError(th);
        System.gc();
    }

    @Override
    public void onCropSuccess(CropConfig config) {
        Log.d("NetworkProcessingWorker", "OnSuccessCrop: ");
        // Width and height are set only if the image exposes a bitmap; otherwise the stored
        // dimensions stay as they were.
        Bitmap bitmap = this.image.getBitmapInternal();
        if (bitmap != null) {
            this.worker.wallpaper.setWidth(bitmap.getWidth());
            this.worker.wallpaper.setHeight(bitmap.getHeight());
        }
        // The path passed to this callback becomes the record's local path.
        this.worker.wallpaper.setLocalPath(this.path);
        this.worker.wallpaper.setCropStyle(config.cropStyle);
        this.worker.wallpaper.setSmartCenter(config.focus);
        this.worker.wallpaper.setDetectedFaces(new FacesFound(config.faces));
        this.worker.wallpaper.setFacesCount(config.facesCount);
        this.worker.wallpaper.setObjectsCount(config.objectsCount);
        this.worker.wallpaper.setDetectedObjects(new ObjectsFound(config.objects));
        // Processing is marked done in the same update that stores the crop data.
        this.worker.wallpaper.setProcessingRequired(false);
        SingleEmitter emitter = this.emitter;
        NetworkProcessingWorker networkProcessingWorker = this.worker;
        // The repository's update result is emitted as the Single's value.
        Integer updated = networkProcessingWorker.wallpaperRepository.update(networkProcessingWorker.wallpaper);
        emitter.onSuccess(updated);
        System.gc();
    }
}
