/*
 * Handles the categories card of the playlist update options. It closes the options dialog, then
 * opens the category dialog if the "isPurchased" preference is true, and otherwise shows a premium
 * alert. A missing preference counts as not purchased.
 */
package app.listeners.auto;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import app.prefs.views.dialogs.AlertDialogHelper;

public final class ProPurchaseClickListener implements View.OnClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onClick(View v) {
        UpdatePlaylistActivity activity = this.activity;
        activity.dismissOptionsDialog();
        if (activity.preferences.getBoolean("isPurchased", Boolean.FALSE)) {
            // The category dialog task runs on the main thread 300 ms after the options dialog is
            // dismissed above, not within the same click.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowCategoryDialogTask(activity), 300L);
        } else {
            AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.pro_red_filled, null),
                    activity.getResources().getString(R.string.premium_alert),
                    activity.getResources().getString(R.string.premium_message_2));
        }
    }

    public ProPurchaseClickListener(UpdatePlaylistActivity updatePlaylistActivity) {
        this.activity = updatePlaylistActivity;
    }
}
