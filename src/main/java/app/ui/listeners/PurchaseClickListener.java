package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

/**
 * Opens the user's Google Play order history, where the app's purchases are listed.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PurchaseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/orderhistory")));
    }
}
