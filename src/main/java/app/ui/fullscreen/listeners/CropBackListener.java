/*
 * Click handler for the crop screen that sends any tap to the activity's onBackPressed, so the
 * control acts like the back key.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public final class CropBackListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropBackListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
