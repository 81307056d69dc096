/*
 * Sends the notification screen back by calling its onBackPressed, so this click behaves like the
 * system back action.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

public final class NavigateBackClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public NavigateBackClickListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
