/*
 * Click handler for the crop screen that forwards every tap to q on the activity's crop view,
 * ignoring which view was clicked.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public final class CropButtonListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropButtonListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cropView.q();
    }
}
