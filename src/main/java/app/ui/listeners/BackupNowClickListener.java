/*
 * Starts a manual backup when its view is clicked. Without a signed-in Firebase user it only shows
 * a not-logged-in snackbar. Otherwise it shows the activity's progress indicator and, when the
 * backup view model holds auth data, enqueues backups through BackupScheduler and clears the
 * model's first-load flag.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class BackupNowClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            activity.showSnackbar(activity.getString(R.string.not_logged_in), 0);
        } else {
            activity.progressIndicator.show();
            app.wallpaper.viewmodel.SyncStatusViewModel syncViewModel = activity.backupViewModel;
            // With a null auth nothing is enqueued, isFirstLoad keeps its value, and this listener
            // does not hide the indicator shown above.
            if (syncViewModel.auth != null) {
                new app.prefs.BackupScheduler(syncViewModel.getApplication()).enqueueBackups(syncViewModel.auth);
                syncViewModel.isFirstLoad = false;
            }
        }
    }

    public BackupNowClickListener(BackupActivity activity) {
        this.activity = activity;
    }
}
