/*
 * Success handler for a username update call. It reads the Retrofit Response, shows a success or
 * failure message based on its HTTP status, then closes the progress dialog.
 */
package app.ui.listeners;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.brirerio.dialog.ProgressDialogHelper;

public final class UsernameUpdateConsumer implements Consumer {
    public final CredentialsActivity credentialsActivity;

    public UsernameUpdateConsumer(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final Response response = (Response) o;
        Intrinsics.checkNotNullParameter(credentialsActivity, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // isSuccessful() is true only for 2xx codes, so a 404 or 500 also arrives here and shows
        // the failure text instead of reaching an error handler.
        credentialsActivity.showMessage(response.isSuccessful() ? "You Username have been updated successfully." : "Unable to update Username. Try after some time");
        ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
    }
}
