/*
 * Button handler for a manual crop action on the smart crop screen. It calls q() on the crop view
 * only when the view has loaded and manual cropping is selected. Otherwise it explains with a
 * snackbar why nothing happened.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.CropStyle;

public final class SmartActivityManualCropClickListener implements View.OnClickListener {
    public final SmartActivity activity;

    public SmartActivityManualCropClickListener(SmartActivity smartActivity) {
        this.activity = smartActivity;
    }

    public final void onClick(View view) {
        String str;
        SmartActivity smartActivity = this.activity;
        // A view that has not loaded takes priority: the "please wait" message is shown whatever
        // the crop style is.
        if (!smartActivity.cropLoaded) {
            str = smartActivity.getString(R.string.please_wait_load);
        } else if (smartActivity.cropStyle == CropStyle.MANUAL_CROP) {
            RenviNorView renviNorView = smartActivity.cropView;
            if (renviNorView != null) {
                // With a null crop view, the click does nothing and shows no message.
                renviNorView.q();
                return;
            }
            return;
        } else {
            // A smart style is selected, so the user is told that manual cropping does not apply.
            str = smartActivity.getString(R.string.crop_message_on_smart_crop);
        }
        smartActivity.showSnackbar(str);
    }
}
