/*
 * Validates and submits the username typed on the credentials screen. An empty entry marks the
 * field as required, and an entry equal to the stored "haven_username" does nothing. Any other
 * value shows a progress dialog and starts a verification Single on the io scheduler. Its result
 * goes on the main thread to UsernameVerifyListener or UsernameVerifyErrorConsumer, and the
 * subscription is kept in pendingRequest1 so the next click can cancel it.
 */
package app.ui.listeners;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.reactivex.rxjava3.core.Single;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import app.net.wallpapers.CollectionsSingle;
import app.prefs.PreferenceStore;
import app.brirerio.dialog.ProgressDialogHelper;

public final class UsernameSaveClickListener implements View.OnClickListener {
    public final CredentialsActivity credentialsActivity;

    public UsernameSaveClickListener(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void onClick(final View view) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        Intrinsics.checkNotNullParameter(credentialsActivity, "this$0");
        EditText usernameField = credentialsActivity.usernameField;
        // When usernameField is null, String.valueOf returns the four-letter text "null", which is
        // not empty and goes on to the comparison.
        final String username = String.valueOf(usernameField == null ? null : usernameField.getText());
        // The field error is set and the click returns, so the focus handling and the comparison below
        // do not run.
        if (TextUtils.isEmpty(username)) {
            EditText requiredField = credentialsActivity.usernameField;
            if (requiredField != null) {
                requiredField.setError(credentialsActivity.getString(R.string.required_field));
            }
            return;
        }
        EditText focusedField = credentialsActivity.usernameField;
        boolean hasFocus = false;
        // Focus is dropped from the field only after the empty check has passed, and only if the
        // field currently holds it.
        if (focusedField != null && focusedField.hasFocus()) {
            hasFocus = true;
        }
        if (hasFocus) {
            EditText clearedField = credentialsActivity.usernameField;
            if (clearedField != null) {
                clearedField.clearFocus();
            }
        }
        PreferenceStore preferenceStore = credentialsActivity.prefs;
        if (preferenceStore != null) {
            SharedPreferences sharedPreferences = preferenceStore.prefs;
            // Only verify when the username differs from the stored one
            if (!Intrinsics.areEqual(sharedPreferences != null ? sharedPreferences.getString("haven_username", "") : "", username)) {
                ProgressDialogHelper.show(credentialsActivity.progressDialog, "Verifying username...");
                final Disposable disposable = credentialsActivity.pendingRequest1;
                // pendingRequest1 is read again before h(), and h() runs only while o() reports
                // isDisposed() reports false.
                if (disposable != null && !disposable.isDisposed()) {
                    final Disposable disposable2 = credentialsActivity.pendingRequest1;
                    if (disposable2 != null) {
                        disposable2.dispose();
                    }
                }
                final CollectionsSingle source = new CollectionsSingle(username);
                final Single single = Single.create(source);
                Intrinsics.checkNotNullExpressionValue(single, "create{ emitter->\n      \u2026         })\n            }");
                // Storing the new Disposable here is what lets the dispose step above cancel this
                // request on a later click.
                credentialsActivity.pendingRequest1 = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UsernameVerifyListener(username, credentialsActivity), new UsernameVerifyErrorConsumer(credentialsActivity));
                return;
            }
            return;
        }
        // Reached only when prefs was never set: throws UninitializedPropertyAccessException, and
        // the throw after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}
