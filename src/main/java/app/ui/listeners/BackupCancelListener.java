/*
 * Shared, stateless dialog button listener for the backup screen that only logs a cancellation;
 * reuse INSTANCE rather than creating new ones.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class BackupCancelListener implements DialogInterface.OnClickListener {
    public static final BackupCancelListener INSTANCE = new BackupCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(BackupActivity.simpleName, "onClick: Cancelled!");
    }
}
