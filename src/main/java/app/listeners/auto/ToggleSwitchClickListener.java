/*
 * Flips the activity's slideshowSwitch on click; setChecked also fires any checked-change listener
 * on the switch when its state changes.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class ToggleSwitchClickListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.slideshowSwitch.setChecked(!activity.slideshowSwitch.isChecked());
    }

    public ToggleSwitchClickListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
