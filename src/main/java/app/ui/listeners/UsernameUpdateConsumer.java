package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.util.dialogs.ProgressDialogHelper;

public final class UsernameUpdateConsumer implements f.a.a.e.c_2 {
    public final CredentialsActivity credentialsActivity;

    public UsernameUpdateConsumer(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final p.y response = (p.y) o;
        i.q.b.e_2.e(credentialsActivity, "this$0");
        i.q.b.e_2.e(response, "response");
        // The message is chosen by response.a(). The progress dialog is hidden on either outcome,
        // after the message.
        credentialsActivity.showMessage(response.a() ? "You Username have been updated successfully." : "Unable to update Username. Try after some time");
        ProgressDialogHelper.hide(credentialsActivity.progressDialog);
    }
}
