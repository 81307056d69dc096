/*
 * Verifies an API key typed on the credentials screen. A non-empty key that differs from the
 * stored one is sent for checking off the main thread while a progress dialog is shown. The result
 * returns on the main thread to ApiKeyVerifyConsumer, or to UsernameVerifyErrorHandler on error.
 * The request's Disposable is kept in the activity, so a later click can cancel it.
 */
package app.ui.listeners;

import core.remote.ApiProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

import java.util.Objects;

import app.brirerio.dialog.ProgressDialogHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class ApiKeyVerifyClickListener implements View.OnClickListener {
    /**
     * The activity.
     */
    public final CredentialsActivity activity;

    public ApiKeyVerifyClickListener(CredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CredentialsActivity activity = this.activity;
        String str = CredentialsActivity.simpleName;
        EditText apiKeyField = activity.apiKeyField;
        String apiKey = String.valueOf(apiKeyField == null ? null : apiKeyField.getText());

        // An empty key flags the field and stops here.
        if (TextUtils.isEmpty(apiKey)) {
            EditText field = activity.apiKeyField;
            if (field != null) {
                field.setError(activity.getString(R.string.required_field));
            }
            return;
        }

        boolean cancel;
        EditText focusedField = activity.apiKeyField;
        // If the field has focus, the focus is cleared before any request starts.
        cancel = focusedField != null && focusedField.hasFocus();

        if (cancel) {
            EditText field = activity.apiKeyField;
            if (field != null) {
                field.clearFocus();
            }
        }

        // now check if value is changed.
        SharedPreferences preferences = activity.prefs.prefs;
        // The stored key is read with an empty default, and missing preferences also count as
        // empty. A key equal to the stored one starts no request, and the click ends here.
        if (!Objects.equals(preferences != null ? preferences.getString("haven_api_key", "") : "", apiKey)) {
            ProgressDialogHelper.show(activity.progressDialog, "Verifying apiKey...");

            // Any earlier request still in flight is disposed first, so at most one verification
            // runs and a stale callback does not follow the new one.
            if (activity.pendingRequest1 != null && !activity.pendingRequest1.isDisposed()) {
                if (activity.pendingRequest1 != null) {
                    activity.pendingRequest1.dispose();
                }
            }

            // Network work runs on the io scheduler and callbacks run on the main thread, where
            // they can touch views. The entered key is handed to the success consumer together
            // with the activity.
            activity.pendingRequest1 = c.t.a.H()
                    .getSettings(apiKey).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiKeyVerifyConsumer(activity, apiKey), new UsernameVerifyErrorHandler(activity));
        }
    }
}
