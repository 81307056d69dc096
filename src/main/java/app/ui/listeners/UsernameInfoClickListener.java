/*
 * Explains the username field on the credentials screen: the title and message come from string
 * resources and are shown with a logo icon through AlertDialogHelper.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.prefs.views.dialogs.AlertDialogHelper;

public final class UsernameInfoClickListener implements View.OnClickListener {
    public final CredentialsActivity activity;

    public UsernameInfoClickListener(CredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CredentialsActivity activity = this.activity;
        String str = CredentialsActivity.simpleName;
        String title = activity.getString(R.string.usage_username);
        String message = activity.getString(R.string.usage_username_message);
        // getDrawable with a null theme loads the drawable without applying any theme attributes.
        AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.ic_wallhaven_logo_dark, null), title, message);
    }
}
