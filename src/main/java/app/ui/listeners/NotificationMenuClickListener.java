package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

import java.util.Objects;

/**
 * Opens the notification popup menu anchored on the image inside the clicked view. Item clicks go
 * to ClearNotificationsMenuListener.
 */
public final class NotificationMenuClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationActivity activity = this.activity;
        String simpleName = NotificationActivity.simpleName;
        Objects.requireNonNull(activity);
        // The lookup searches only the clicked view, so imageId must be inside it or the anchor is
        // null.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageId);
        c.b.i.o0 popupMenu = new c.b.i.o0(activity, imageView, 8388613, 0, R.style.PopupMenu);
        popupMenu.a().inflate(R.menu.notification_menu, popupMenu.b);
        popupMenu.d = new ClearNotificationsMenuListener(activity);
        popupMenu.b();
    }

    public NotificationMenuClickListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
