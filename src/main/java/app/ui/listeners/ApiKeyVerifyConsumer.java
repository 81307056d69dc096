/*
 * Handles the result of an API key check. A UserSettingsResponse counts as valid only when it
 * carries user settings with a non-null per-page value. On success the key is saved locally and,
 * if a Firebase user is signed in, also upserted through SupabaseApi, with the outcome delivered
 * on the main thread to the credentials callbacks. On failure the progress dialog is closed and a
 * message is shown.
 */
package app.ui.listeners;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import android.content.SharedPreferences;
import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.UserSettingsResponse;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;

import app.api.SupabaseApi;
import app.model.UserCredentials;
import app.net.ApiClient;
import app.prefs.PreferenceStore;
import app.util.LogFormatter;
import app.brirerio.dialog.ProgressDialogHelper;

import java.util.Arrays;

public final class ApiKeyVerifyConsumer implements Consumer {
    public final CredentialsActivity credentialsActivity;
    public final String apiKey;

    public ApiKeyVerifyConsumer(CredentialsActivity credentialsActivity, String apiKey) {
        this.credentialsActivity = credentialsActivity;
        this.apiKey = apiKey;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        final CredentialsActivity credentialsActivity = this.credentialsActivity;
        final String apiKey = this.apiKey;
        final UserSettingsResponse userSettingsResponse = (UserSettingsResponse) o;

        Log.d(CredentialsActivity.simpleName, Intrinsics.stringPlus("verifyUsername: ", userSettingsResponse.getUserSettings()));
        // Both checks are needed: settings can be null, and settings without a per-page value are
        // still treated as a rejected key.
        if (userSettingsResponse.getUserSettings() != null
                && userSettingsResponse.getUserSettings().getPerPage() != null) {
            credentialsActivity.showMessage("API Key successfully verified!");
            final MaterialButton materialButton = credentialsActivity.saveApiButton;
            if (materialButton != null) {
                credentialsActivity.disableView(materialButton);
            }
            PreferenceStore preferenceStore = credentialsActivity.prefs;
            // prefs is a late-initialised property, so reading it before the activity sets it
            // throws UninitializedPropertyAccessException; the throw after that call is never
            // reached.
            if (preferenceStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the saved key is readable immediately even if the remote upsert later
            // fails.
            SharedPreferences.Editor editor = preferenceStore.prefs.edit();
            editor.putString("haven_api_key", apiKey);
            editor.apply();
            final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // With nobody signed in, the local save is the whole result, so only the progress
            // dialog needs closing.
            if (firebaseUser == null) {
                ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
            } else {
                // All constructor arguments are null; only apiKey is filled in before the upsert.
                final UserCredentials userCredentials = new UserCredentials(null, null, null, null, null, 31);
                userCredentials.apiKey = apiKey;
                final SupabaseApi supabaseApi = ApiClient.createService(SupabaseApi.class);
                final Disposable disposable = credentialsActivity.pendingRequest2;
                // An earlier upsert still running in pendingRequest2 is cancelled before the new
                // one starts.
                if (disposable != null && !disposable.isDisposed()) {
                    final Disposable disposable2 = credentialsActivity.pendingRequest2;
                    if (disposable2 != null) {
                        disposable2.dispose();
                    }
                }
                final String supabaseKey = credentialsActivity.supabaseKey;
                // The header value comes from the "Bearer %s" template filled with supabaseKey,
                // which is also passed unchanged as the first argument.
                final String format = LogFormatter.formatChecked(new Object[]{supabaseKey}, 1, "Bearer %s", "java.lang.String.format(format, *args)");
                // The row filter is built from the signed-in user's id: a uid of "u42" yields
                // "eq.u42".
                final String format2 = String.format("eq.%s", Arrays.copyOf(new Object[]{firebaseUser.getUid()}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                // The request runs on the io scheduler and its callbacks on the Android main
                // thread; this branch does not dismiss the progress dialog itself.
                supabaseApi.upsertPremiumUser(supabaseKey, format, format2, userCredentials).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CredentialsApiKeyCallback(credentialsActivity), new ApiKeySaveErrorHandler(credentialsActivity));
            }
        } else {
            ProgressDialogHelper.dismiss(credentialsActivity.progressDialog);
            credentialsActivity.showMessage("API Key is not Broken! \nPlease provide valid API Key.");
        }
    }
}
