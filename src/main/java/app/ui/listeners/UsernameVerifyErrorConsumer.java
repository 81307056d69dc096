/*
 * Error handler for username verification: logs the throwable with its stack trace at debug level,
 * closes the progress dialog and shows "Error: " followed by the message.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.brirerio.dialog.ProgressDialogHelper;

public final class UsernameVerifyErrorConsumer implements Consumer {
    public final CredentialsActivity credentialsActivity;

    public UsernameVerifyErrorConsumer(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final Throwable th = (Throwable) o;
        Intrinsics.checkNotNullParameter(credentialsActivity, "this$0");

        Log.d(CredentialsActivity.simpleName, "verifyUsername: ", th);
        ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
        // A throwable without a message, or a null throwable, shows "Error: null".
        credentialsActivity.showMessage(Intrinsics.stringPlus("Error: ", th == null ? null : th.getMessage()));
    }
}
