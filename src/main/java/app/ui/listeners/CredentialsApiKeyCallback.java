package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.prefs.dialog.ProgressDialogHelper;

/**
 * Callback for the API key update. The message depends on response.a(), and the progress dialog is
 * dismissed in both cases.
 */
public final class CredentialsApiKeyCallback implements f.a.a.e.c_2 {
    public final CredentialsActivity activity;

    public CredentialsApiKeyCallback(CredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f(Object o) {
        CredentialsActivity credentialsActivity = activity;
        p.y response = (p.y) o;
        credentialsActivity.showMessage(response.a() ? "You API Key have been updated successfully." : "Unable to update API Key. Try after some time");
        ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
    }
}
