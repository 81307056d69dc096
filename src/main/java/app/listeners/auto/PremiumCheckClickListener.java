/*
 * Closes a dialog and gates a premium feature on the stored "isPurchased" flag. When the flag is
 * set, CategoryDialogRunnable runs on the main thread 300 ms later. Otherwise a premium alert is
 * shown.
 */
package app.listeners.auto;

import androidx.appcompat.app.AlertDialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import java.util.Objects;

import app.prefs.views.dialogs.AlertDialogHelper;

public final class PremiumCheckClickListener implements View.OnClickListener {
    public final CreatePlaylistActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        CreatePlaylistActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // A missing key counts as not purchased.
        Boolean isPurchased = activity.preferences.getBoolean("isPurchased", false);
        if (isPurchased) {
            // Posting with a delay makes the category dialog open only after this click returns
            // and the dismiss above has been handled.
            new Handler(Looper.getMainLooper()).postDelayed(new CategoryDialogRunnable(activity), 300L);
        } else {
            AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.pro_red_filled, null),
                    activity.getResources().getString(R.string.premium_alert), activity.getResources().getString(R.string.premium_message_2));
        }
    }

    public PremiumCheckClickListener(CreatePlaylistActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
