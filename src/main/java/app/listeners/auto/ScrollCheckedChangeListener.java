/*
 * Saves the state of a switch on the wallpaper settings screen under the preference key "scroll".
 */
package app.listeners.auto;

import android.widget.CompoundButton;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class ScrollCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final WallpaperSettingsActivity activity;

    public ScrollCheckedChangeListener(WallpaperSettingsActivity wallpaperSettingsActivity) {
        this.activity = wallpaperSettingsActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is written on every check change, including changes made from code, so the
        // stored flag always follows the switch.
        this.activity.preferences.putBoolean("scroll", isChecked);
    }
}
