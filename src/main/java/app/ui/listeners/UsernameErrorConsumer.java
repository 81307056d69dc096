/*
 * Error handler for an Rx stream: closes the activity's progress dialog and shows the throwable's
 * message after a fixed error prefix.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.brirerio.dialog.ProgressDialogHelper;

public final class UsernameErrorConsumer implements Consumer {
    public final CredentialsActivity credentialsActivity;

    public UsernameErrorConsumer(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final Throwable error = (Throwable) o;
        Intrinsics.checkNotNullParameter(credentialsActivity, "this$0");
        ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
        // A null throwable and a null message both end up as the text "null" after the prefix,
        // since string concatenation renders null that way.
        credentialsActivity.showMessage(Intrinsics.stringPlus("Unable to username with error -  ", error == null ? null : error.getMessage()));
    }
}
