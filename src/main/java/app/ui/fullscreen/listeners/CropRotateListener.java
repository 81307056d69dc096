package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

/**
 * Forwards the click to the crop view with no load or state checks, unlike
 * SetWallpaperRotateListener.
 */
public final class CropRotateListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropRotateListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cropView.l();
    }
}
