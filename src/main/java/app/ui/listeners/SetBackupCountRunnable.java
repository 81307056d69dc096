/*
 * Checks the backup screen's selections group at the given id when run. The Integer is unboxed, so
 * a null count throws NullPointerException.
 */
package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class SetBackupCountRunnable implements Runnable {
    public final BackupActivity activity;
    public final Integer count;

    @Override
    public final void run() {
        BackupActivity activity = this.activity;
        Integer count = this.count;
        activity.selectionsGroup.check(count);
    }

    public SetBackupCountRunnable(BackupActivity activity, Integer count) {
        this.activity = activity;
        this.count = count;
    }
}
