/*
 * Saves the switch state under "Remember" every time it changes, including changes made from code
 * through setChecked, since the listener fires for those too.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class RememberCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public RememberCheckedChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.preferenceStore.putBoolean("Remember", isChecked);
    }
}
