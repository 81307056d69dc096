/*
 * Observes a list of WorkInfo and, when the first entry is ENQUEUED, shows the given user's email
 * and sets the description to the backup-enabled string. Other states leave the views as they
 * were.
 */
package app.ui.listeners;

import com.google.firebase.auth.FirebaseUser;

import androidx.lifecycle.Observer;
import android.util.Log;
import android.view.View;

import androidx.work.WorkInfo;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.List;
import java.util.Objects;

import app.util.LogFormatter;

public final class SubscriptionObserver implements Observer {
    public final SettingsActivity settingsActivity;
    public final FirebaseUser user;

    public SubscriptionObserver(SettingsActivity settingsActivity, FirebaseUser user) {
        this.settingsActivity = settingsActivity;
        this.user = user;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        final SettingsActivity settingsActivity = this.settingsActivity;
        final FirebaseUser user = this.user;
        final List list = (List) o;

        Objects.requireNonNull(settingsActivity);
        // A null or empty list changes nothing; only the first entry is inspected, even when
        // several are present.
        if (list != null && !list.isEmpty()) {
            final WorkInfo workInfo = (WorkInfo) list.get(0);
            Log.d(SettingsActivity.simpleName, LogFormatter.builderFor("subscribeUi: workInfoState = ").append(workInfo.getState()).toString());
            if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
                settingsActivity.emailText.setVisibility(View.VISIBLE);
                // user must be non-null whenever the first entry is enqueued, or getEmail() throws
                // a NullPointerException.
                settingsActivity.emailText.setText(user.getEmail());
                settingsActivity.descriptionText.setText(R.string.backup_enabled);
            }
        }
    }
}
