package app.ui.listeners;

import android.widget.TextView;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

import java.util.Locale;
import java.util.Objects;

/**
 * Shows synced counts for favourites, collections and profiles, taken from fields f, g and h. A
 * null value leaves all three labels unchanged.
 */
public final class SyncCountsObserver implements c.q.r {
    public final BackupActivity activity;

    @Override
    public final void a(Object value) {
        BackupActivity activity = this.activity;
        i.h_2 counts = (i.h_2) value;
        Objects.requireNonNull(activity);
        if (counts != null) {
            TextView favCount2 = activity.favCount2;
            Locale locale = Locale.ENGLISH;
            // Locale.ENGLISH keeps the digits plain whatever the device locale. For example, 12
            // becomes "12 Synced ".
            favCount2.setText(String.format(locale, "%d Synced ", counts.f));
            activity.collectionCount2.setText(String.format(locale, "%d Synced ", counts.g));
            activity.profileCount2.setText(String.format(locale, "%d Synced ", counts.h));
        }
    }

    public SyncCountsObserver(BackupActivity activity) {
        this.activity = activity;
    }
}
