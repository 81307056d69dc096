/*
 * Singleton dialog button handler that only writes the debug line "onClick: Cancelled!" under the
 * settings activity's tag. It changes no state and does not dismiss the dialog itself.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsCancelListener implements DialogInterface.OnClickListener {
    public static final SettingsCancelListener instance = new SettingsCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(SettingsActivity.simpleName, "onClick: Cancelled!");
    }
}
