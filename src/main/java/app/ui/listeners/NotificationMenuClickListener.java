/*
 * Opens the notification overflow menu on click. A new PopupMenu is built on each click, anchored
 * to the image view inside the clicked view, inflated from the notification menu and wired to
 * ClearNotificationsMenuListener for the same activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

import java.util.Objects;
import android.view.Gravity;

public final class NotificationMenuClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationActivity activity = this.activity;
        String simpleName = NotificationActivity.simpleName;
        Objects.requireNonNull(activity);
        // The clicked view must contain an ImageView with the imageId id.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageId);
        // Gravity.END aligns the popup with the anchor's end edge; it uses no default style
        // attribute and takes the app's PopupMenu style.
        PopupMenu popupMenu = new PopupMenu(activity, imageView, Gravity.END, 0, R.style.PopupMenu);
        popupMenu.getMenuInflater().inflate(R.menu.notification_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new ClearNotificationsMenuListener(activity));
        popupMenu.show();
    }

    public NotificationMenuClickListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
