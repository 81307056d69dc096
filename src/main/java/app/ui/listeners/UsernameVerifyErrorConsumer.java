package app.ui.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.util.dialogs.ProgressDialogHelper;

public final class UsernameVerifyErrorConsumer implements f.a.a.e.c_2 {
    public final CredentialsActivity credentialsActivity;

    public UsernameVerifyErrorConsumer(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final Throwable th = (Throwable) o;
        i.q.b.e_2.e(credentialsActivity, "this$0");

        // The throwable is logged with its stack trace. A null throwable still closes the dialog
        // and passes null to j.
        Log.d(CredentialsActivity.simpleName, "verifyUsername: ", th);
        ProgressDialogHelper.hide(credentialsActivity.progressDialog);
        credentialsActivity.showMessage(i.q.b.e_2.j("Error: ", th == null ? null : th.getMessage()));
    }
}
