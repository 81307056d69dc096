package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.work.WorkInfo;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.List;
import java.util.Objects;

import app.support.LogFormatter;

public final class SubscriptionObserver implements c.q.r {
    public final SettingsActivity settingsActivity;
    public final d.f.c.o.p_2 user;

    public SubscriptionObserver(SettingsActivity settingsActivity, d.f.c.o.p_2 user) {
        this.settingsActivity = settingsActivity;
        this.user = user;
    }

    @Override
    public final void a(Object o) {
        final SettingsActivity settingsActivity = this.settingsActivity;
        final d.f.c.o.p_2 user = this.user;
        final List list = (List) o;

        Objects.requireNonNull(settingsActivity);
        // A null or empty list is ignored, and the views stay as they are.
        if (list != null && !list.isEmpty()) {
            // Only the first WorkInfo is read. Any further entries are not looked at.
            final WorkInfo workInfo = (WorkInfo) list.get(0);
            Log.d(SettingsActivity.simpleName, LogFormatter.startBuilder("subscribeUi: workInfoState = ").append(workInfo.b).toString());
            // Only ENQUEUED updates the views. Other states leave them unchanged, including a
            // status line already shown.
            if (workInfo.b == WorkInfo.State.ENQUEUED) {
                settingsActivity.backupStatusText.setVisibility(View.VISIBLE);
                settingsActivity.backupStatusText.setText(user.G());
                settingsActivity.backupEnabledText.setText(R.string.backup_enabled);
            }
        }
    }
}
