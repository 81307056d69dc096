/*
 * Observes a count and writes it as "N Offline " into one of three counters on the backup screen,
 * the counter being chosen once by the view index given at construction.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

import java.util.Locale;

public final class BackupOfflineCountObserver implements Observer {
    public final BackupActivity activity;
    public final int viewIndex;

    public BackupOfflineCountObserver(BackupActivity activity, int viewIndex) {
        this.activity = activity;
        this.viewIndex = viewIndex;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        BackupActivity backupActivity = activity;
        int view = viewIndex;
        Integer integer = (Integer) o;
        // A null value, which LiveData can emit, leaves the text unchanged.
        if (integer == null) {
            return;
        }
        // Index 0, 1 and 2 pick favCount1, collectionCount1 and profileCount1; any other index
        // changes nothing. A count of 5 becomes "5 Offline ", trailing space included.
        if (view == 0) {
            backupActivity.favCount1.setText(String.format(Locale.ENGLISH, "%d Offline ", integer));
        } else if (view == 1) {
            backupActivity.collectionCount1.setText(String.format(Locale.ENGLISH, "%d Offline ", integer));
        } else if (view == 2) {
            backupActivity.profileCount1.setText(String.format(Locale.ENGLISH, "%d Offline ", integer));
        }
    }
}
