/*
 * Shows an information alert on the backup screen when clicked. It passes the wifi icon, loaded
 * with no theme, and the temp_disable title and message strings to AlertDialogHelper, and changes
 * nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class TempDisableClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        app.prefs.views.dialogs.AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.wifi_24dp, null), activity.getString(R.string.temp_disable), activity.getString(R.string.temp_disable_message));
    }

    public TempDisableClickListener(BackupActivity activity) {
        this.activity = activity;
    }
}
