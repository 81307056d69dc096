/*
 * Error callback for saving the API key: it logs the throwable, closes the activity's progress
 * dialog and reports the failure text to the user through the activity.
 */
package app.ui.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import app.brirerio.dialog.ProgressDialogHelper;
import io.reactivex.rxjava3.functions.Consumer;

public final class ApiKeySaveErrorHandler implements Consumer<Throwable> {
    /**
     * The activity.
     */
    public final CredentialsActivity activity;

    public ApiKeySaveErrorHandler(CredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        CredentialsActivity activity = this.activity;
        String str2 = CredentialsActivity.simpleName;
        Log.d(SettingsActivity.simpleName, "saveAPIKey: ", throwable);
        // The progress dialog is dismissed before the message is shown, so the user is not left
        // with a spinner. A null throwable appears as "null" in the message text.
        ProgressDialogHelper.dismiss(activity.progressDialog);
        activity.showMessage("Unable to update API Key with error - " + (throwable == null ? null : throwable.getMessage()));
    }
}
