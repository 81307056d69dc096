/*
 * Click handler that starts saving the crop. It fills a SaveConfig with the file from FileDeleter,
 * shows the activity's progress dialog, then hands the config to d on the crop view.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import app.prefs.FileDeleter;
import app.brirerio.dialog.ProgressDialogHelper;
import app.renvinor.internal.config.SaveConfig;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

import java.io.File;

public final class CropSaveListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropSaveListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        File file = new FileDeleter(activity).getFile();
        SaveConfig saveConfig = new SaveConfig();
        saveConfig.outputFile = file;
        // Quality is fixed at 100 here and is not read from any setting.
        saveConfig.quality = 100;
        ProgressDialogHelper.show(activity.progressDialog, "Cropping image...");
        activity.cropView.d(saveConfig);
    }
}
