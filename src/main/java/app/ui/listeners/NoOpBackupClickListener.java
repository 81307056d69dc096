/*
 * Singleton click handler for the backup screen whose onClick only reads BackupActivity.simpleName
 * into a local, so a click triggers no action.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class NoOpBackupClickListener implements View.OnClickListener {
    public static final NoOpBackupClickListener instance = new NoOpBackupClickListener();

    @Override
    public final void onClick(View view) {
        String simpleName = BackupActivity.simpleName;
    }
}
