/*
 * Gates the remember switch behind the "isPurchased" preference: a purchased user's tap flips the
 * switch, and anyone else gets a long toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

// Toggles a premium-only switch, or tells the user it is a premium feature when not purchased
public final class PurchasedToggleClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public PurchasedToggleClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;

        // The default of false means a missing purchase flag counts as not purchased. The switch
        // is only flipped on screen; this listener writes no preference.
        if (settingsActivity.preferenceStore.getBoolean("isPurchased", Boolean.FALSE)) {
            settingsActivity.rememberSwitch.setChecked(!settingsActivity.rememberSwitch.isChecked());
        } else {
            Toast.makeText(settingsActivity, "Premium Feature!", Toast.LENGTH_LONG).show();
        }
    }
}
