package app.ui.fullscreen.listeners;

import android.view.View;

import app.utils.FileHelper;
import app.utils.helpers.dialog.LoadingDialogHelper;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

import java.io.File;

/**
 * Saves the current crop to a new file while a loading dialog is shown.
 */
public final class CropSaveListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropSaveListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A new crop file is created on every click.
        File file = new FileHelper(activity).createCropFile();
        d.h.a.g0.d_2 saveConfig = new d.h.a.g0.d_2();
        saveConfig.b = file;
        // The value 100 is passed as-is to the save config.
        saveConfig.a = 100;
        // The dialog is shown before the save call, so it is visible while the call runs.
        LoadingDialogHelper.show(activity.progressDialog, "Cropping image...");
        activity.cropView.d(saveConfig);
    }
}
