/*
 * Reacts to a tap on the crop section of the smart screen. Before the crop has loaded, it only
 * shows a wait snackbar. In manual-crop mode, it expands or collapses the crop layout and turns
 * the arrow. In any other crop style, it shows the crop_message_on_smart_crop snackbar.
 */
package app.listeners.auto;

import android.view.View;
import android.widget.ImageView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.steelkiwi.renvinor.util.CropStyle;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SmartCropClickListener2 implements View.OnClickListener {
    public final SmartActivity activity;
    public final ImageView arrowView;

    @Override
    public final void onClick(View v) {
        SmartActivity activity = this.activity;
        ImageView arrowView = this.arrowView;
        String message;
        if (!activity.cropLoaded) {
            message = activity.getString(R.string.please_wait_load);
        } else {
            if (activity.cropStyle == CropStyle.MANUAL_CROP) {
                ExpandableLayout layout = activity.expandableLayout;
                // A null layout is skipped, but the arrow below still turns.
                if (layout != null) {
                    layout.toggle(true);
                }
                // rotationBy is relative, so successive taps move the arrow from 0 to 180 to 360
                // degrees, each turn taking 500 ms.
                arrowView.animate().rotationBy(180.0F).setDuration(500L);
                return;
            }
            message = activity.getString(R.string.crop_message_on_smart_crop);
        }
        activity.showSnackbar(message);
    }

    public SmartCropClickListener2(SmartActivity smartActivity, ImageView imageView) {
        this.activity = smartActivity;
        this.arrowView = imageView;
    }
}
