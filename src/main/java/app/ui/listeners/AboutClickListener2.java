/*
 * Click handler on the settings screen that starts AboutActivity with an explicit intent, using
 * the settings activity as the context; it keeps no state beyond that activity reference.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.AboutActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

/**
 * Opens AboutActivity from the settings screen.
 */
public final class AboutClickListener2 implements View.OnClickListener {
    /**
     * Held for the listener's lifetime; it serves as both the intent's Context and the activity
     * that starts it.
     */
    public final SettingsActivity activity;

    public AboutClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
