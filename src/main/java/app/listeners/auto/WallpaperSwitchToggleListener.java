/*
 * Flips the activity's powerSaverSwitch on click; setChecked also fires any checked-change
 * listener on the switch when its state changes.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class WallpaperSwitchToggleListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.powerSaverSwitch.setChecked(!activity.powerSaverSwitch.isChecked());
    }

    public WallpaperSwitchToggleListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
