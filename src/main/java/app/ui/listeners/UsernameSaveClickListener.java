package app.ui.listeners;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.net.wallpapers.CollectionsSingle;
import app.prefs.PreferenceStore;
import app.util.dialogs.ProgressDialogHelper;

public final class UsernameSaveClickListener implements View.OnClickListener {
    public final CredentialsActivity credentialsActivity;

    public UsernameSaveClickListener(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void onClick(final View view) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        i.q.b.e_2.e(credentialsActivity, "this$0");
        c.b.i.k_2 usernameField = credentialsActivity.usernameField;
        // A missing field yields the text "null", which then passes the emptiness check below.
        final String username = String.valueOf(usernameField == null ? null : usernameField.getText());
        // The field error is set without returning, so the focus handling and the comparison below
        // still run.
        if (TextUtils.isEmpty(username)) {
            EditText requiredField = credentialsActivity.usernameField;
            if (requiredField != null) {
                requiredField.setError(credentialsActivity.getString(R.string.required_field));
            }
        }
        EditText focusedField = credentialsActivity.usernameField;
        boolean hasFocus = false;
        if (focusedField != null && focusedField.hasFocus()) {
            hasFocus = true;
        }
        // Focus is taken off the username field before any verification starts.
        if (hasFocus) {
            EditText clearedField = credentialsActivity.usernameField;
            if (clearedField != null) {
                clearedField.clearFocus();
            }
        }
        PreferenceStore preferenceStore = credentialsActivity.prefs;
        if (preferenceStore != null) {
            // A missing SharedPreferences counts as a stored empty username.
            SharedPreferences sharedPreferences = preferenceStore.prefs;
            // Only verify when the username differs from the stored one
            if (!i.q.b.e_2.a(sharedPreferences != null ? sharedPreferences.getString("haven_username", "") : "", username)) {
                ProgressDialogHelper.show(credentialsActivity.progressDialog, "Verifying username...");
                final f.a.a.c.b_2 disposable = credentialsActivity.pendingRequest1;
                // pendingRequest1 is read again before h(), and h() runs only while o() reports
                // false.
                if (disposable != null && !disposable.o()) {
                    final f.a.a.c.b_2 disposable2 = credentialsActivity.pendingRequest1;
                    if (disposable2 != null) {
                        disposable2.h();
                    }
                }
                final CollectionsSingle source = new CollectionsSingle(username);
                final f.a.a.b.k_2 single = new f.a.a.f.e.d.a<>(source);
                i.q.b.e_2.d(single, "create{ emitter->\n      \u2026         })\n            }");
                // The new request is kept in pendingRequest1 so the next click can check it first.
                credentialsActivity.pendingRequest1 = single.k(f.a.a.h.a.c).g(f.a.a.a.a.b_2.a()).i(new UsernameVerifyListener(username, credentialsActivity), new UsernameVerifyErrorConsumer(credentialsActivity));
                return;
            }
            return;
        }
        i.q.b.e_2.l("prefs");
        // Reached only when prefs is null. If l returns normally, throw null raises a
        // NullPointerException.
        throw null;
    }
}
