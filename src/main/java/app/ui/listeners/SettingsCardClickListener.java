/*
 * Handles a click on the backup card in settings. A purchased user who is signed in opens the
 * backup screen with a scale-up transition from the card. Otherwise AlertDialogHelper shows an
 * alert: the login-required strings when purchased, or the premium alert strings when not.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsCardClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final CardView card;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        // CardView extends FrameLayout; only the card's measured size is used.
        FrameLayout card = this.card;
        Drawable drawable;
        String title;
        String message;
        if (activity.isPurchased) {
            if (activity.firebaseAuth.getCurrentUser() != null) {
                // The animation grows from the card's top-left corner over its full measured width
                // and height, and return skips the alert.
                activity.startActivity(new Intent(activity, BackupActivity.class), ActivityOptionsCompat.makeScaleUpAnimation(card, 0, 0, card.getMeasuredWidth(), card.getMeasuredHeight()).toBundle());
                return;
            }
            // Both alert branches only set the icon, title and message, so the single show call
            // below serves them both.
            drawable = activity.getResources().getDrawable(2131230902, null);
            title = activity.getString(R.string.login_required);
            message = activity.getString(R.string.login_required_message);
        } else {
            drawable = activity.getResources().getDrawable(R.drawable.pro_red_filled, null);
            title = activity.getResources().getString(R.string.premium_alert);
            message = activity.getResources().getString(R.string.premium_message_3);
        }
        app.prefs.views.dialogs.AlertDialogHelper.show(activity, drawable, title, message);
    }

    public SettingsCardClickListener(SettingsActivity activity, CardView card) {
        this.activity = activity;
        this.card = card;
    }
}
