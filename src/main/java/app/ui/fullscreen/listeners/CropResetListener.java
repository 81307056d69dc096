/*
 * Click handler for the crop screen that forwards every tap to e on the activity's crop view,
 * ignoring the clicked view.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public final class CropResetListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropResetListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cropView.e();
    }
}
