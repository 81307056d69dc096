/*
 * Checked-change listener for the set-wallpaper screen that replaces the aspect ratio in the crop
 * view's overlay config on each toggle, then calls a on that config.
 */
package app.ui.fullscreen.listeners;

import android.widget.CompoundButton;

import app.renvinor.internal.AspectRatio;
import app.renvinor.internal.config.OverlayConfig;

import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperQualityListener implements CompoundButton.OnCheckedChangeListener {

    public final SetWallpaperActivity activity;
    public final int fromValue;
    public final int toValue;

    public SetWallpaperQualityListener(SetWallpaperActivity activity, int fromValue, int toValue) {
        this.activity = activity;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OverlayConfig config;
        AspectRatio ratio;
        // Checked yields fromValue by fromValue and unchecked yields toValue by fromValue; with
        // fromValue 9 and toValue 16 that is AspectRatio(9, 9) versus AspectRatio(16, 9).
        if (isChecked) {
            config = activity.cropView.i_3;
            ratio = new AspectRatio(fromValue, fromValue);
        } else {
            config = activity.cropView.i_3;
            ratio = new AspectRatio(toValue, fromValue);
        }
        // k is set before a is called on the config.
        config.k = ratio;
        config.a();
    }
}
