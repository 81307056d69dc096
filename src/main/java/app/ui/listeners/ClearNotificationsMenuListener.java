/*
 * Handles the notification popup menu. Choosing the clear item wipes the stored notifications
 * through the view model's repository DAO, on the Room database executor rather than the calling
 * thread.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

import java.util.Objects;

public final class ClearNotificationsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final NotificationActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NotificationActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Other items do nothing, yet true is still returned, marking every click as handled.
        if (item.getItemId() == R.id.clearId) {
            app.database.repository.FirebaseNotificationRepository repository = activity.notificationViewModel.repository;
            Objects.requireNonNull(repository);
            // The bound method reference reads repository.dao here, so a null dao throws now
            // rather than on the executor.
            BrirerioRoomDatabase.databaseExecutor.execute(repository.dao::clearAll);
        }
        return true;
    }

    public ClearNotificationsMenuListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
