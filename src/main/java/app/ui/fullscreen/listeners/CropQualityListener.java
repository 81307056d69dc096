/*
 * Checked-change listener for the crop screen that replaces the aspect ratio held in the crop
 * view's overlay config whenever the toggle flips, then calls a on that config.
 */
package app.ui.fullscreen.listeners;

import android.widget.CompoundButton;

import app.renvinor.internal.AspectRatio;
import app.renvinor.internal.config.OverlayConfig;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public final class CropQualityListener implements CompoundButton.OnCheckedChangeListener {

    public final CropActivity activity;
    public final int fromValue;
    public final int toValue;

    public CropQualityListener(CropActivity activity, int fromValue, int toValue) {
        this.activity = activity;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OverlayConfig config;
        AspectRatio ratio;
        // Checked gives fromValue by fromValue and unchecked gives toValue by fromValue; with
        // fromValue 9 and toValue 16 the ratios are AspectRatio(9, 9) and AspectRatio(16, 9).
        if (isChecked) {
            config = activity.cropView.i_3;
            ratio = new AspectRatio(fromValue, fromValue);
        } else {
            config = activity.cropView.i_3;
            ratio = new AspectRatio(toValue, fromValue);
        }
        // k is assigned before a is called on the same config.
        config.k = ratio;
        config.a();
    }
}
