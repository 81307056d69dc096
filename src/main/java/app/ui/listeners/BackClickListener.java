/*
 * Passes a tap straight to SettingsActivity.onBackPressed(), so that activity's back behaviour
 * also runs for this view; the tapped view itself is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

// Listener for the back press
public final class BackClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public BackClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.settingsActivity.onBackPressed();
    }
}
