/*
 * Shared negative-button listener for the delete confirmation dialog: it logs that the delete was
 * cancelled and leaves dismissal to the dialog itself.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Cancelled Delete!");
    }
}
