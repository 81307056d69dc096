package app.ui.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

/**
 * Runs after a backup finishes. It does nothing if the activity is destroyed.
 */
public final class BackupCompletionRunnable implements Runnable {
    public final BackupActivity activity;

    public BackupCompletionRunnable(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BackupActivity backupActivity = activity;
        if (backupActivity.isDestroyed()) {
            return;
        }
        // The backup time is refreshed last, after the message.
        backupActivity.progressIndicator.hide();
        backupActivity.setButtonState(backupActivity.getString(R.string.backup_completed), R.drawable.done_filled_round_24dp);
        backupActivity.updateBackupTime();
    }
}
