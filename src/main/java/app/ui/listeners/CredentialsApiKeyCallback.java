/*
 * Receives the Retrofit response of an API key update, shows a success or failure message based on
 * the HTTP status, and closes the progress dialog either way.
 */
package app.ui.listeners;

import retrofit2.Response;

import io.reactivex.rxjava3.functions.Consumer;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.brirerio.dialog.ProgressDialogHelper;

public final class CredentialsApiKeyCallback implements Consumer {
    public final CredentialsActivity activity;

    public CredentialsApiKeyCallback(CredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        CredentialsActivity credentialsActivity = activity;
        Response response = (Response) o;
        // isSuccessful is true only for status codes 200 to 299, so a code such as 401 shows the
        // retry message.
        credentialsActivity.showMessage(response.isSuccessful() ? "You API Key have been updated successfully." : "Unable to update API Key. Try after some time");
        ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
    }
}
