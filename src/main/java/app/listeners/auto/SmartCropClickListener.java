/*
 * Handles the crop button in SmartActivity. Until the crop has loaded, it shows a please-wait
 * snackbar. In manual crop mode it calls l() on the crop view, and in any other crop style it
 * shows a snackbar message.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.CropStyle;

public final class SmartCropClickListener implements View.OnClickListener {
    public final SmartActivity activity;

    @Override
    public final void onClick(View view) {
        SmartActivity activity = this.activity;
        SmartActivity noActivity = SmartActivity.NO_ACTIVITY;
        String text;
        if (!activity.cropLoaded) {
            text = activity.getString(R.string.please_wait_load);
        } else if (activity.cropStyle == CropStyle.MANUAL_CROP) {
            RenviNorView renviNorView = activity.cropView;
            // A null crop view makes the click do nothing, with no message shown.
            if (renviNorView == null) {
                return;
            }
            renviNorView.l();
            return;
        } else {
            text = activity.getString(R.string.crop_message_on_smart_crop);
        }
        activity.showSnackbar(text);
    }

    public SmartCropClickListener(SmartActivity activity) {
        this.activity = activity;
    }
}
