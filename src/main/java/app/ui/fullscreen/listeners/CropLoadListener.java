package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

/**
 * Forwards the click to the crop view with no load or state checks, unlike
 * SetWallpaperActionListener.
 */
public final class CropLoadListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropLoadListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cropView.l();
    }
}
