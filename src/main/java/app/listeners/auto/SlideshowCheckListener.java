/*
 * Saves the switch's new state under the "slideshow" key in the activity's preferences each time
 * the switch flips.
 */
package app.listeners.auto;

import android.widget.CompoundButton;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class SlideshowCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.putBoolean("slideshow", isChecked);
    }

    public SlideshowCheckListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
