/*
 * Receives the smart-crop result for a locally stored wallpaper and writes it into the worker's
 * current wallpaper record. It then saves that record and completes the Single with the update
 * result. A crop failure ends the Single with the cropper's error instead. Both paths request a
 * garbage collection once the emitter has been signalled.
 */
package app.background.callbacks;

import com.google.mlkit.vision.common.InputImage;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.graphics.Bitmap;
import android.util.Log;

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;
import com.caldanex.brirerio.database.models.FacesFound;
import com.caldanex.brirerio.database.models.ObjectsFound;

import app.model.CropConfig;

public class LocalCropCallback implements SmartCropper.CropListener {
    public final LocalProcessingWorker worker;
    public final InputImage image;
    public final String path;
    public final SingleEmitter emitter;

    public LocalCropCallback(LocalProcessingWorker localProcessingWorker, InputImage image, String path, SingleEmitter emitter) {
        this.worker = localProcessingWorker;
        this.image = image;
        this.path = path;
        this.emitter = emitter;
    }

    @Override
    public void onCropFailure(Throwable th) {
        Log.d("LocalProcessingWorker", "OnFailureCrop: ");
        this.emitter.onError(th);
        System.gc();
    }

    @Override
    public void onCropSuccess(CropConfig config) {
        Log.d("LocalProcessingWorker", "OnSuccessCrop: ");
        // Width and height come from the decoded bitmap when the image holds one; otherwise the
        // previous dimensions are kept.
        Bitmap bitmap = this.image.getBitmapInternal();
        if (bitmap != null) {
            this.worker.currentWallpaper.setWidth(bitmap.getWidth());
            this.worker.currentWallpaper.setHeight(bitmap.getHeight());
        }
        this.worker.currentWallpaper.setLocalPath(this.path);
        // Crop style, focus point, faces and objects all come from the crop config; faces and
        // objects are wrapped in their stored model types.
        this.worker.currentWallpaper.setCropStyle(config.cropStyle);
        this.worker.currentWallpaper.setSmartCenter(config.focus);
        this.worker.currentWallpaper.setDetectedFaces(new FacesFound(config.faces));
        this.worker.currentWallpaper.setFacesCount(config.facesCount);
        this.worker.currentWallpaper.setObjectsCount(config.objectsCount);
        this.worker.currentWallpaper.setDetectedObjects(new ObjectsFound(config.objects));
        // The processed flag is cleared in the same update that saves the crop data, so the record
        // is not saved as processed without its crop results.
        this.worker.currentWallpaper.setProcessingRequired(false);
        SingleEmitter emitter = this.emitter;
        LocalProcessingWorker localProcessingWorker = this.worker;
        // The dao's update result is the value the Single emits to its subscribers.
        Integer updated = localProcessingWorker.wallpaperDao.update(localProcessingWorker.currentWallpaper);
        emitter.onSuccess(updated);
        System.gc();
    }
}
