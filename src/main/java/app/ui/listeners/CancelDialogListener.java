/*
 * Shared stateless handler for a dialog's Cancel button that only writes a debug log; the dialog
 * closes itself and no preference or selection changes.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Log.d(SettingsActivity.simpleName, "onClick: Cancelled!");
    }
}
