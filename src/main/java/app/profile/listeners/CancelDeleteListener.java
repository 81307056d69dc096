/*
 * Dialog button handler for declining a delete; it only writes a debug log line and changes
 * nothing.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {

    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final CancelDeleteListener instance = new CancelDeleteListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(GetProfileActivity.TAG, "onClick: Cancelled Delete!");
    }
}
