/*
 * Stateless dialog button listener that only writes a cancellation line to the debug log under the
 * settings tag; reuse the INSTANCE singleton rather than constructing new ones.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class CancelSettingsLogListener implements DialogInterface.OnClickListener {
    public static final CancelSettingsLogListener INSTANCE = new CancelSettingsLogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Cancelled!");
    }
}
