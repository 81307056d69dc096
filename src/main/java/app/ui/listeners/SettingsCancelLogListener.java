/*
 * Singleton dialog button handler that logs "onClick: Cancelled!" at debug level under the
 * settings activity's tag and does nothing more with the dialog or the button index.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsCancelLogListener implements DialogInterface.OnClickListener {
    public static final SettingsCancelLogListener instance = new SettingsCancelLogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Cancelled!");
    }
}
