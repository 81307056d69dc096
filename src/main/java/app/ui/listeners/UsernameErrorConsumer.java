package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.util.dialogs.ProgressDialogHelper;

public final class UsernameErrorConsumer implements f.a.a.e.c_2 {
    public final CredentialsActivity credentialsActivity;

    public UsernameErrorConsumer(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final Throwable error = (Throwable) o;
        i.q.b.e_2.e(credentialsActivity, "this$0");
        // The progress dialog closes before the message. A null error passes null to j in place of
        // the text.
        ProgressDialogHelper.hide(credentialsActivity.progressDialog);
        credentialsActivity.showMessage(i.q.b.e_2.j("Unable to username with error -  ", error == null ? null : error.getMessage()));
    }
}
