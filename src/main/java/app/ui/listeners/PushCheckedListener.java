/*
 * Saves every checked-state change of the bound switch under "Push". This includes changes made in
 * code with setChecked, since the listener fires for both.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class PushCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settingsActivity;

    public PushCheckedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        this.settingsActivity.preferenceStore.putBoolean("Push", b);
    }
}
