/*
 * Sends a click on the settings screen's back control to the activity's onBackPressed, so it
 * behaves the same as the system back action.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class WallpaperSettingsBackPressedListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    public WallpaperSettingsBackPressedListener(WallpaperSettingsActivity wallpaperSettingsActivity) {
        this.activity = wallpaperSettingsActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
