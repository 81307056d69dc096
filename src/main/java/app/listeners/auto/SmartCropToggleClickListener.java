/*
 * Flips the crop view's q flag on a tap once the crop has loaded, then forces the overlay to
 * redraw. Before loading, a wait snackbar is shown instead, and a null crop view makes the tap do
 * nothing.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.steelkiwi.renvinor.RenviNorView;

import app.renvinor.internal.OverlayView;

public final class SmartCropToggleClickListener implements View.OnClickListener {
    public final SmartActivity activity;

    @Override
    public final void onClick(View v) {
        SmartActivity activity = this.activity;
        if (!activity.cropLoaded) {
            activity.showSnackbar(activity.getString(R.string.please_wait_load));
        } else {
            RenviNorView cropView = activity.cropView;
            if (cropView != null) {
                // Flip the crop mode, then redraw the overlay
                if (cropView.q ^= true) {
                    cropView.n();
                } else {
                    cropView.g.setImageBitmap(cropView.n);
                }
                OverlayView overlayView = cropView.h;
                // Setting shouldDrawOverlay and invalidating makes the overlay draw again on the
                // next frame, whichever branch ran.
                overlayView.shouldDrawOverlay = true;
                overlayView.invalidate();
            }
        }
    }

    public SmartCropToggleClickListener(SmartActivity smartActivity) {
        this.activity = smartActivity;
    }
}
