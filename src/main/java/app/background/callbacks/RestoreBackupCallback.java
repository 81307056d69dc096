/*
 * Handles the response to a request for the user's stored credentials during a backup restore.
 * When the body holds at least one entry, the first one is taken and its fields are written into
 * the worker's preference store: the whole record as JSON, the blocked and verified flags, the API
 * key and the username. A failed call or an empty result only logs and leaves the preferences as
 * they were.
 */
package app.background.callbacks;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import android.content.SharedPreferences;
import android.util.Log;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;

import java.util.List;

import app.model.UserCredentials;
import app.prefs.PreferenceStore;

public final class RestoreBackupCallback implements Callback {
    public final RestoreBackupWorker worker;

    public RestoreBackupCallback(RestoreBackupWorker restoreBackupWorker) {
        this.worker = restoreBackupWorker;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.d(RestoreBackupWorker.TAG, Intrinsics.stringPlus("onResponse: status = ", Boolean.valueOf(response.isSuccessful())));
        // Retrofit returns a null body for unsuccessful responses, so such a response writes
        // nothing.
        List list = (List) response.body();
        UserCredentials user = null;
        if (list != null) {
            Intrinsics.checkNotNullParameter(list, "$this$firstOrNull");
            // Only the first entry is used; any further entries are ignored.
            if (!list.isEmpty()) {
                user = (UserCredentials) list.get(0);
            }
        }
        if (user != null) {
            // Each write checks appConfig again on its own, so a missing store skips every write
            // without throwing.
            PreferenceStore preferenceStore = this.worker.appConfig;
            if (preferenceStore != null) {
                // The full record is serialised with Gson, so all its fields are kept under one
                // key.
                String json = new Gson().toJson(user);
                SharedPreferences.Editor edit = preferenceStore.prefs.edit();
                edit.putString("premium_user", json);
                edit.apply();
            }
            PreferenceStore preferenceStore2 = this.worker.appConfig;
            if (preferenceStore2 != null) {
                // A restored user is always stored as not blocked; the verified flag below comes
                // from the record itself.
                preferenceStore2.putBoolean("is_blocked", Boolean.FALSE);
            }
            PreferenceStore preferenceStore3 = this.worker.appConfig;
            if (preferenceStore3 != null) {
                preferenceStore3.putBoolean("is_verified", user.verified);
            }
            PreferenceStore preferenceStore4 = this.worker.appConfig;
            if (preferenceStore4 != null) {
                String apiKey = user.apiKey;
                SharedPreferences.Editor edit4 = preferenceStore4.prefs.edit();
                edit4.putString("haven_api_key", apiKey);
                edit4.apply();
            }
            PreferenceStore preferenceStore5 = this.worker.appConfig;
            if (preferenceStore5 != null) {
                String username = user.username;
                SharedPreferences.Editor edit5 = preferenceStore5.prefs.edit();
                edit5.putString("haven_username", username);
                edit5.apply();
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network failures are only logged, and the preferences are left untouched.
        Log.d(RestoreBackupWorker.TAG, "onFailure: ", t);
    }
}
