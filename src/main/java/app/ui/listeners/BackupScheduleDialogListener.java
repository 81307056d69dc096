/*
 * Handles Done in the backup schedule dialog: stores the chosen index under "backup_schedule",
 * refreshes the schedule label from it and asks BackupScheduler to schedule a backup.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

import app.prefs.BackupScheduler;

public final class BackupScheduleDialogListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final int[] selected;

    public BackupScheduleDialogListener(BackupActivity activity, int[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupActivity backupActivity = activity;
        // The index comes from the array shared with the dialog's item listener; which only
        // identifies the pressed button.
        Log.d(BackupActivity.simpleName, "onClick: Selected: " + selected[0]);
        backupActivity.prefs.putInt("backup_schedule", selected[0]);
        backupActivity.scheduleInfo.setText(backupActivity.scheduleLabel(selected[0]));
        new BackupScheduler(backupActivity).scheduleBackup(true);
    }
}
