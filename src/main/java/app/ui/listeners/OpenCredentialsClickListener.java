/*
 * Opens the credentials screen from settings on click, starting CredentialsActivity with an
 * explicit intent built on the settings activity as context.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class OpenCredentialsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // A null activity fails here with NullPointerException before any intent is built.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, CredentialsActivity.class));
    }

    public OpenCredentialsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
