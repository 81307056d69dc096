package app.ui.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.WallhavenUser;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;

/**
 * Handles the fetched Wallhaven user for a username check. The name counts as verified only when
 * the returned username equals the one entered.
 */
public final class UsernameVerifyListener implements f.a.a.e.c_2 {
    public final String username;
    public final CredentialsActivity activity;

    @Override
    public final void f(Object response) {
        String username = this.username;
        CredentialsActivity activity = this.activity;
        WallhavenUser user = (WallhavenUser) response;
        String simpleName = CredentialsActivity.simpleName;
        i.q.b.e_2.e(username, "$username");
        i.q.b.e_2.e(activity, "this$0");
        Log.d(CredentialsActivity.simpleName, i.q.b.e_2.j("verifyUsername: ", user.getUsername()));
        // A mismatch closes the progress dialog and reports that the account does not exist.
        // Nothing is saved in that case.
        if (i.q.b.e_2.a(user.getUsername(), username)) {
            activity.showMessage("account exists and verified with username - " + username + "!");
            // The save button may be null at this point, so it is disabled only when present.
            MaterialButton saveUsernameButton = activity.saveUsernameButton;
            if (saveUsernameButton != null) {
                activity.disableView(saveUsernameButton);
            }
            app.prefs.PreferenceStore prefs = activity.prefs;
            // A missing prefs store throws here rather than skipping the save. The local
            // "haven_username" is always written before any remote update starts.
            if (prefs == null) {
                i.q.b.e_2.l("prefs");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
            editor.putString("haven_username", username);
            // apply() keeps the value locally even if the remote update below later fails.
            editor.apply();
            d.f.c.o.p_2 firebaseUser = FirebaseAuth.getInstance().f;
            // With no signed-in user only the local copy is kept and the dialog closes here.
            // Otherwise the dialog stays open for the request's listeners.
            if (firebaseUser == null) {
                app.prefs.views.dialogs.ProgressDialogHelper.dismiss(activity.progressDialog);
            } else {
                // Store the verified username on the signed-in user's remote record
                app.model.UserCredentials credentials = new app.model.UserCredentials(null, null, null, null, null, 31);
                credentials.username = username;
                app.api.SupabaseApi api = app.net.ApiClient.createService(app.api.SupabaseApi.class);
                // Any earlier request held in pendingRequest2 is dealt with before that field is
                // overwritten below, so its reference is not dropped unhandled.
                f.a.a.c.b_2 disposable = activity.pendingRequest2;
                if (disposable != null && !disposable.o()) {
                    f.a.a.c.b_2 disposable1 = activity.pendingRequest2;
                    if (disposable1 != null) {
                        disposable1.h();
                    }
                }
                String supabaseKey = activity.supabaseKey;
                // The key is sent twice: as is, and formatted as "Bearer <key>".
                String authorization = d.b.b.a.a.t(new Object[]{supabaseKey}, 1, "Bearer %s", "java.lang.String.format(format, *args)");
                // Builds the filter as "eq.<value>" from the signed-in user's L(). A value of
                // "abc" gives "eq.abc".
                String filter = String.format("eq.%s", Arrays.copyOf(new Object[]{firebaseUser.L()}, 1));
                i.q.b.e_2.d(filter, "java.lang.String.format(format, *args)");
                // The new request is stored in pendingRequest2 so the next verification checks it
                // first.
                activity.pendingRequest2 = api.updateCredentials(supabaseKey, authorization, filter, credentials).e(f.a.a.h.a.c).b(f.a.a.a.a.b_2.a()).c(new UpdateCredentialsSuccessListener(activity), new UpdateCredentialsErrorListener(activity));
            }
        } else {
            app.prefs.views.dialogs.ProgressDialogHelper.dismiss(activity.progressDialog);
            activity.showMessage("account does not exists! \nPlease provide valid username.");
        }
    }

    public UsernameVerifyListener(String username, CredentialsActivity activity) {
        this.username = username;
        this.activity = activity;
    }
}
