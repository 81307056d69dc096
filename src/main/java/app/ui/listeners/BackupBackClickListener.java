/*
 * Sends a click on the backup screen's back control to the activity's onBackPressed, so it behaves
 * the same as the system back action.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class BackupBackClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    public BackupBackClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
