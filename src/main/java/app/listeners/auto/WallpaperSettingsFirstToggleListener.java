/*
 * Makes a click on the first row flip the first switch on the settings screen.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class WallpaperSettingsFirstToggleListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    public WallpaperSettingsFirstToggleListener(WallpaperSettingsActivity wallpaperSettingsActivity) {
        this.activity = wallpaperSettingsActivity;
    }

    public final void onClick(View view) {
        SwitchMaterial switchMaterial = this.activity.firstToggle;
        // setChecked with the opposite value changes the state every time, which also runs any
        // checked-change listener set on the switch.
        switchMaterial.setChecked(!switchMaterial.isChecked());
    }
}
