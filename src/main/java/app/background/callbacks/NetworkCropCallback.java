package app.background.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;
import com.caldanex.brirerio.database.models.FacesFound;
import com.caldanex.brirerio.database.models.ObjectsFound;

import app.model.CropConfig;

/**
 * Network counterpart of LocalCropCallback. It copies the crop result onto the worker's wallpaper
 * and saves it through wallpaperRepository.
 */
public class NetworkCropCallback implements SmartCropper.CropListener {
    public final NetworkProcessingWorker worker;
    public final d.f.e.b.a.a image;
    public final String path;
    public final f.a.a.b.l_2 emitter;

    public NetworkCropCallback(NetworkProcessingWorker networkProcessingWorker, d.f.e.b.a.a image, String path, f.a.a.b.l_2 singleEmitter) {
        this.worker = networkProcessingWorker;
        this.image = image;
        this.path = path;
        this.emitter = singleEmitter;
    }

    @Override
    public void onCropFailure(Throwable th) {
        Log.d("NetworkProcessingWorker", "OnFailureCrop: ");
        ((f.a.a.f.e.d.a.a_2) this.emitter).a(th);
        System.gc();
    }

    @Override
    public void onCropSuccess(CropConfig config) {
        Log.d("NetworkProcessingWorker", "OnSuccessCrop: ");
        Bitmap bitmap = this.image.a_4;
        // When the image holds no bitmap, the stored width and height stay as they were.
        if (bitmap != null) {
            this.worker.wallpaper.setWidth(bitmap.getWidth());
            this.worker.wallpaper.setHeight(bitmap.getHeight());
        }
        this.worker.wallpaper.setLocalPath(this.path);
        this.worker.wallpaper.setCropStyle(config.cropStyle);
        this.worker.wallpaper.setSmartCenter(config.smartCenter);
        this.worker.wallpaper.setDetectedFaces(new FacesFound(config.faces));
        this.worker.wallpaper.setFacesCount(config.facesCount);
        this.worker.wallpaper.setObjectsCount(config.objectsCount);
        this.worker.wallpaper.setDetectedObjects(new ObjectsFound(config.objects));
        // Set before the update so the flag is saved together with the crop data.
        this.worker.wallpaper.setProcessingRequired(false);
        f.a.a.b.l_2 emitter = this.emitter;
        NetworkProcessingWorker networkProcessingWorker = this.worker;
        Integer updated = networkProcessingWorker.wallpaperRepository.update(networkProcessingWorker.wallpaper);
        ((f.a.a.f.e.d.a.a_2) emitter).b(updated);
        System.gc();
    }
}
