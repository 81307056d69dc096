/*
 * Lets pushSwitch toggle only when "isPurchased" is stored as true; otherwise a long toast
 * announces a premium feature.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PremiumSwitchClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PremiumSwitchClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        // A missing "isPurchased" key counts as false, so the switch keeps its state until a
        // purchase is recorded.
        if (settingsActivity.preferenceStore.getBoolean("isPurchased", Boolean.FALSE)) {
            SwitchMaterial premiumSwitch = settingsActivity.pushSwitch;
            premiumSwitch.setChecked(!premiumSwitch.isChecked());
        } else {
            Toast.makeText(settingsActivity, "Premium Feature!", Toast.LENGTH_LONG).show();
        }
    }
}
