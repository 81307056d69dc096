/*
 * Stateless dialog button listener that only logs a cancellation under the settings tag; its
 * single INSTANCE is reused, for example by the staggered grid dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class CancelLogListener implements DialogInterface.OnClickListener {
    public static final CancelLogListener INSTANCE = new CancelLogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Cancelled!");
    }
}
