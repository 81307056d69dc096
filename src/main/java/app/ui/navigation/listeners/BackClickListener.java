/*
 * Forwards a click to CurrentWallActivity's back handling, so the view acts like the system back
 * button.
 */
package app.ui.navigation.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CurrentWallActivity activity;

    public BackClickListener(CurrentWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
