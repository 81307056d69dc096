/*
 * Opens a single-choice dialog for the backup schedule, preselecting the stored choice. A
 * one-element array is handed to both the item listener and the Done listener, so the index held
 * in it when Done is pressed is what BackupScheduleDialogListener saves. Cancel is handled by
 * BackupCancelListener.
 */
package app.ui.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.graphics.drawable.Drawable;
import android.view.View;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class BackupScheduleClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    public BackupScheduleClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupActivity backupActivity = activity;
        // Order matters here: the stored schedule is an index into this array, so a stored 2
        // preselects the daily label and a stored 0 the never label.
        String[] options = {
                backupActivity.getString(R.string.never),
                backupActivity.getString(R.string.only_when_tap),
                backupActivity.getString(R.string.daily),
                backupActivity.getString(R.string.weekly),
                backupActivity.getString(R.string.monthly)
        };
        final int[] selected = {1};
        // The initial 1 is replaced at once by the stored index, which is 2 when no schedule has
        // been saved yet.
        selected[0] = backupActivity.prefs.getInt("backup_schedule", 2);
        MaterialAlertDialogBuilder scheduleChoiceBuilder = new MaterialAlertDialogBuilder(backupActivity, R.style.MaterialAlertDialogTheme);
        scheduleChoiceBuilder.setTitle(backupActivity.getString(R.string.select_backup_schedule));
        Drawable icon = backupActivity.getResources().getDrawable(R.drawable.backup_multicolor_24dp, null);
        scheduleChoiceBuilder.setIcon(icon);
        int checkedItem = selected[0];
        BackupSelectionDialogListener choiceListener = new BackupSelectionDialogListener(selected);
        scheduleChoiceBuilder.setSingleChoiceItems(options, checkedItem, choiceListener);
        scheduleChoiceBuilder.setPositiveButton(backupActivity.getString(R.string.done), new BackupScheduleDialogListener(backupActivity, selected));
        scheduleChoiceBuilder.setNegativeButton(backupActivity.getString(R.string.cancel), BackupCancelListener.INSTANCE);
        scheduleChoiceBuilder.create();
        scheduleChoiceBuilder.show();
    }
}
