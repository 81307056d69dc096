/*
 * Handles the apply button on the smart crop screen. It first needs the crop view loaded, then
 * compares the selected crop style with the one stored on the wallpaper; if they match, it just
 * finishes. A manual crop style saves the cropped image as a full-quality PNG through the crop
 * view. Any other style writes the new style and a recomputed focus point to the wallpaper, saves
 * it asynchronously, and finishes after a short delay.
 */
package app.listeners.auto;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FacesFound;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.ObjectsFound;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.CropStyle;

import app.background.callbacks.SmartCropper;
import app.renvinor.internal.config.SaveConfig;
import app.database.repository.LocalWallpaperRepository;
import app.prefs.FileDeleter;
import app.brirerio.dialog.ProgressDialogHelper;

import java.io.File;
import java.util.List;

public final class SmartActivityApplyClickListener implements View.OnClickListener {
    public final SmartActivity activity;

    public SmartActivityApplyClickListener(SmartActivity smartActivity) {
        this.activity = smartActivity;
    }

    public final void onClick(View view) {
        SmartActivity smartActivity = this.activity;
        // Until the crop view has loaded, nothing is saved and a snackbar explains why.
        if (!smartActivity.cropLoaded) {
            String string = smartActivity.getString(R.string.wallpaper_not_loaded);
            smartActivity.showSnackbar(string);
            return;
        }
        CropStyle selectedStyle = smartActivity.cropStyle;
        LocalWallpaper localWallpaper = smartActivity.wallpaper;
        List list = null;
        // CropStyle values are compared by identity. If there is no wallpaper, any non-null
        // selected style counts as a change.
        if (selectedStyle != (localWallpaper == null ? null : localWallpaper.getCropStyle())) {
            if (smartActivity.cropStyle == CropStyle.MANUAL_CROP) {
                // The output goes to the file from FileDeleter, as PNG at quality 100, so the save
                // is lossless.
                File file = new FileDeleter(smartActivity).getFile();
                SaveConfig options = new SaveConfig();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                options.outputFile = file;
                options.compressFormat = format;
                options.quality = 100;
                ProgressDialogHelper.show(smartActivity.progressDialog, "Cropping image...");
                RenviNorView renviNorView = smartActivity.cropView;
                if (renviNorView != null) {
                    // The save is handed to the crop view with these options, and the progress
                    // dialog shown above stays up after this method returns. If there is no crop
                    // view, the method returns with the dialog still showing.
                    renviNorView.d(options);
                    return;
                }
                return;
            }
            ProgressDialogHelper.show(smartActivity.progressDialog, "Applying new changes...");
            LocalWallpaper styledWallpaper = smartActivity.wallpaper;
            if (styledWallpaper != null) {
                // The style is set on the wallpaper before the focus point is computed, so both
                // fields are saved together.
                styledWallpaper.setCropStyle(smartActivity.cropStyle);
            }
            LocalWallpaper centeredWallpaper = smartActivity.wallpaper;
            if (centeredWallpaper != null) {
                SmartCropper.CropCalculator cropCalculator = SmartCropper.calculator;
                FacesFound detectedFaces = centeredWallpaper.getDetectedFaces();
                // Faces and detected objects are each null when the wallpaper has no detection
                // result, and both are passed to the calculator as they are.
                List faces = detectedFaces == null ? null : detectedFaces.getFaces();
                LocalWallpaper objectsWallpaper = smartActivity.wallpaper;
                if (objectsWallpaper != null) {
                    ObjectsFound detectedObjects = objectsWallpaper.getDetectedObjects();
                    if (detectedObjects != null) {
                        list = detectedObjects.getDetectedObjects();
                    }
                }
                // The computed focus point depends on the faces, the objects and the selected
                // style together.
                centeredWallpaper.setSmartCenter(cropCalculator.computeFocusPoint(faces, list, smartActivity.cropStyle));
            }
            LocalWallpaperRepository localWallpaperRepository = smartActivity.repository;
            if (localWallpaperRepository != null) {
                // The update runs asynchronously, and the screen closes on a 300 ms delay rather
                // than waiting for the write to finish.
                localWallpaperRepository.updateAsync(smartActivity.wallpaper);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new SmartActivityFinishTask(smartActivity), 300);
            return;
        }
        // Reached only when the style is unchanged, so the screen closes without writing anything.
        smartActivity.finish();
    }
}
