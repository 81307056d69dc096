/*
 * Handles the verification reply for a Wallhaven username typed on the credentials screen. If the
 * reply's username equals the typed one, the save button is disabled and the name is saved locally
 * under haven_username. For a signed-in Firebase user it is also sent through
 * SupabaseApi.upsertPremiumUser, on an IO thread, with results observed on the main thread. A
 * mismatch dismisses the progress dialog and asks for a valid name.
 */
package app.ui.listeners;

import app.util.LogFormatter;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import android.content.SharedPreferences;
import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.WallhavenUser;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;

public final class UsernameVerifyListener implements Consumer {
    public final String username;
    public final CredentialsActivity activity;

    @Override
    public void accept(Object response) {
        f(response);
    }

    public final void f(Object response) {
        String username = this.username;
        CredentialsActivity activity = this.activity;
        WallhavenUser user = (WallhavenUser) response;
        String simpleName = CredentialsActivity.simpleName;
        // These fail fast on a null username or activity, before any work is done.
        Intrinsics.checkNotNullParameter(username, "$username");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.d(CredentialsActivity.simpleName, Intrinsics.stringPlus("verifyUsername: ", user.getUsername()));
        // The comparison is exact and case-sensitive: typed "alice" with a reply of "Alice" counts
        // as not found.
        if (Intrinsics.areEqual(user.getUsername(), username)) {
            activity.showMessage("account exists and verified with username - " + username + "!");
            MaterialButton saveUsernameButton = activity.saveUsernameButton;
            if (saveUsernameButton != null) {
                activity.disableView(saveUsernameButton);
            }
            app.prefs.PreferenceStore prefs = activity.prefs;
            // Without initialized prefs this throws UninitializedPropertyAccessException, so the
            // activity must set prefs before a verification reply arrives.
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putString("haven_username", username);
            // apply writes asynchronously: the stored name is visible in memory at once but
            // reaches disk later.
            editor.apply();
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user only the local copy is kept and the progress dialog is closed
            // here; the signed-in path does not close it at this point.
            if (firebaseUser == null) {
                app.brirerio.dialog.ProgressDialogHelper.dismiss(activity.progressDialog);
            } else {
                // Store the verified username on the signed-in user's remote record
                app.model.UserCredentials credentials = new app.model.UserCredentials(null, null, null, null, null, 31);
                credentials.username = username;
                app.api.SupabaseApi api = app.net.ApiClient.createService(app.api.SupabaseApi.class);
                Disposable disposable = activity.pendingRequest2;
                // Any still-active earlier request is disposed first, so pendingRequest2 tracks
                // only one update at a time.
                if (disposable != null && !disposable.isDisposed()) {
                    Disposable disposable1 = activity.pendingRequest2;
                    if (disposable1 != null) {
                        disposable1.dispose();
                    }
                }
                String supabaseKey = activity.supabaseKey;
                // The same key is passed both on its own and inside the "Bearer %s" string.
                String authorization = app.util.LogFormatter.formatChecked(new Object[]{supabaseKey}, 1, "Bearer %s", "java.lang.String.format(format, *args)");
                // The filter value joins eq. with the Firebase user id.
                String filter = String.format("eq.%s", Arrays.copyOf(new Object[]{firebaseUser.getUid()}, 1));
                Intrinsics.checkNotNullExpressionValue(filter, "java.lang.String.format(format, *args)");
                activity.pendingRequest2 = api.upsertPremiumUser(supabaseKey, authorization, filter, credentials).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UsernameUpdateConsumer(activity), new UsernameErrorConsumer(activity));
            }
        } else {
            app.brirerio.dialog.ProgressDialogHelper.dismiss(activity.progressDialog);
            activity.showMessage("account does not exists! \nPlease provide valid username.");
        }
    }

    public UsernameVerifyListener(String username, CredentialsActivity activity) {
        this.username = username;
        this.activity = activity;
    }
}
