/*
 * Opens an informational alert about API key usage when the bound view is tapped. The dark logo
 * drawable is the icon, and two string resources read from the activity are the title and message.
 * Nothing is saved or validated.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.prefs.views.dialogs.AlertDialogHelper;

public final class ApiKeyUsageClickListener implements View.OnClickListener {
    public final CredentialsActivity credentialsActivity;

    public ApiKeyUsageClickListener(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void onClick(final View view) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        // Fails at once with a NullPointerException if the listener was built without an activity,
        // before any resource lookup.
        Intrinsics.checkNotNullParameter(credentialsActivity, "this$0");
        String string = credentialsActivity.getString(R.string.usage_api_key);
        String string2 = credentialsActivity.getString(R.string.usage_api_key_message);
        AlertDialogHelper.show(credentialsActivity, credentialsActivity.getResources().getDrawable(R.drawable.ic_wallhaven_logo_dark, null), string, string2);
    }
}
