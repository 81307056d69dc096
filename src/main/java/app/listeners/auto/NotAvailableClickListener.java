/*
 * Answers a click by showing the activity's not_available message through showMessage, with no
 * navigation or state change.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public final class NotAvailableClickListener implements View.OnClickListener {
    public final AutoWallpaperActivity activity;

    @Override
    public final void onClick(View view) {
        activity.showMessage(activity.getString(R.string.not_available));
    }

    public NotAvailableClickListener(AutoWallpaperActivity activity) {
        this.activity = activity;
    }
}
