/*
 * Observes a Triple of synced counts and writes its first, second and third values to the
 * favourite, collection and profile counters of the backup screen. A null value changes nothing.
 */
package app.ui.listeners;

import kotlin.Triple;

import androidx.lifecycle.Observer;
import android.widget.TextView;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

import java.util.Locale;
import java.util.Objects;

public final class SyncCountsObserver implements Observer {
    public final BackupActivity activity;

    @Override
    public void onChanged(Object value) {
        a(value);
    }

    public final void a(Object value) {
        BackupActivity activity = this.activity;
        Triple counts = (Triple) value;
        Objects.requireNonNull(activity);
        if (counts != null) {
            TextView favCount2 = activity.favCount2;
            Locale locale = Locale.ENGLISH;
            // The English locale keeps the digits ASCII. With Triple(3, 5, 0) the labels read "3
            // Synced ", "5 Synced " and "0 Synced ". Each component must be an integer type for
            // %d.
            favCount2.setText(String.format(locale, "%d Synced ", counts.getFirst()));
            activity.collectionCount2.setText(String.format(locale, "%d Synced ", counts.getSecond()));
            activity.profileCount2.setText(String.format(locale, "%d Synced ", counts.getThird()));
        }
    }

    public SyncCountsObserver(BackupActivity activity) {
        this.activity = activity;
    }
}
