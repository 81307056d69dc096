package app.ui.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

/**
 * Runs after a backup finishes. It does nothing if the activity is destroyed or the backup was
 * stopped.
 */
public final class BackupCompletionRunnable implements Runnable {
    public final BackupActivity activity;

    public BackupCompletionRunnable(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BackupActivity backupActivity = activity;
        if (backupActivity.isDestroyed() || backupActivity.backupState.stopped) {
            return;
        }
        // The state is cleared after the message, and the views refresh last so they see the
        // cleared state.
        backupActivity.progressIndicator.hide();
        backupActivity.showMessage(backupActivity.getString(R.string.backup_completed), R.drawable.done_filled_round_24dp);
        backupActivity.backupState.clear();
        backupActivity.refreshViews();
    }
}
