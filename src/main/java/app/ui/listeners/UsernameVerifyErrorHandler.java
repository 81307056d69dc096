/*
 * Error callback for username verification, also attached to the API key check: it logs the
 * throwable, closes the progress dialog and shows the error message through the activity.
 */
package app.ui.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.brirerio.dialog.ProgressDialogHelper;
import io.reactivex.rxjava3.functions.Consumer;

public final class UsernameVerifyErrorHandler implements Consumer<Throwable> {
    /**
     * The activity.
     */
    public final CredentialsActivity activity;

    public UsernameVerifyErrorHandler(CredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        CredentialsActivity activity = this.activity;
        String str2 = CredentialsActivity.simpleName;
        Log.d(CredentialsActivity.simpleName, "verifyUsername: ", throwable);
        ProgressDialogHelper.dismiss(activity.progressDialog);
        // A null throwable shows as "Error: null", since concatenating null produces that text.
        activity.showMessage("Error: " + (throwable == null ? null : throwable.getMessage()));
    }
}
