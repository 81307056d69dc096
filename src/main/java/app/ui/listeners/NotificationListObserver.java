/*
 * Keeps the notification screen in step with an observed notification list. A non-empty list is
 * shown and merged into the adapter through a DiffUtil diff, while a null or empty one hides the
 * list behind the empty-state layout.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

import java.util.List;
import java.util.Objects;

public final class NotificationListObserver implements Observer {
    public final NotificationActivity activity;

    @Override
    public void onChanged(Object value) {
        a(value);
    }

    public final void a(Object value) {
        NotificationActivity activity = this.activity;
        List list = (List) value;
        Objects.requireNonNull(activity);
        if (list != null && list.size() > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE; the views are swapped only if the list was
            // hidden.
            if (activity.recyclerView.getVisibility() != 0) {
                activity.recyclerView.setVisibility(0);
                activity.emptyLayout.setVisibility(8);
            }
            app.adapters.NotificationAdapter adapter = activity.notificationAdapter;
            Objects.requireNonNull(adapter);
            // The diff is taken while the adapter still holds the old items; only then are the
            // items replaced and the changes dispatched, so these calls must keep this order.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new app.adapters.NotificationDiffCallback(adapter, list));
            adapter.notifications.clear();
            adapter.notifications.addAll(list);
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            activity.recyclerView.setVisibility(8);
            activity.emptyLayout.setVisibility(0);
        }
    }

    public NotificationListObserver(NotificationActivity activity) {
        this.activity = activity;
    }
}
