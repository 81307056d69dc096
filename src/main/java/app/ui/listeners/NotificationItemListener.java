/*
 * Keeps the NotificationActivity that created it, for use as the click listener handed to
 * NotificationAdapter.
 */
package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

import app.adapters.NotificationAdapter;

public class NotificationItemListener implements NotificationAdapter.NotificationClickListener {
    public final NotificationActivity activity;

    public NotificationItemListener(NotificationActivity activity) {
        this.activity = activity;
    }

}
