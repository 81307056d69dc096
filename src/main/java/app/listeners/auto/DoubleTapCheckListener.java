/*
 * Saves the switch's new state under the "double_tap" key in the activity's preferences each time
 * the switch flips.
 */
package app.listeners.auto;

import android.widget.CompoundButton;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class DoubleTapCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.putBoolean("double_tap", isChecked);
    }

    public DoubleTapCheckListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
