package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

/**
 * Opens a single-choice dialog for the backup schedule. The preference and the scheduler change
 * only when Done is pressed.
 */
public final class BackupScheduleClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    public BackupScheduleClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupActivity backupActivity = activity;
        String[] options = {
                backupActivity.getString(R.string.never),
                backupActivity.getString(R.string.only_when_tap),
                backupActivity.getString(R.string.daily),
                backupActivity.getString(R.string.weekly),
                backupActivity.getString(R.string.monthly)
        };
        // The initial 1 is overwritten at once by the stored value.
        final int[] selected = {1};
        // The stored value indexes options directly: 0 is never, 2 (the default) is daily, and 4
        // is monthly.
        selected[0] = backupActivity.preferenceStore.getInt("backup_schedule", 2);
        d.f.a.d.n.b_2 scheduleChoiceBuilder = new d.f.a.d.n.b_2(backupActivity, R.style.MaterialAlertDialogTheme);
        scheduleChoiceBuilder.a_4.e = backupActivity.getString(R.string.select_backup_schedule);
        Drawable icon = backupActivity.getResources().getDrawable(R.drawable.backup_multicolor_24dp, null);
        AlertController.b_2 params = scheduleChoiceBuilder.a_4;
        params.d = icon;
        int checkedItem = selected[0];
        // Shares the selected array with the Done listener, which reads selected[0] on confirm.
        BackupSelectionDialogListener choiceListener = new BackupSelectionDialogListener(selected);
        params.p = options;
        params.r = choiceListener;
        params.u = checkedItem;
        params.t = true;
        scheduleChoiceBuilder.g(backupActivity.getString(R.string.done), new BackupScheduleDialogListener(backupActivity, selected));
        scheduleChoiceBuilder.e(backupActivity.getString(R.string.cancel), BackupCancelListener.INSTANCE);
        scheduleChoiceBuilder.a();
        scheduleChoiceBuilder.b();
    }
}
