/*
 * A shared dialog listener that only logs a cancel message under BackupActivity's tag and
 * dismisses nothing itself.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * One instance suffices because it holds no state.
     */
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.d(BackupActivity.simpleName, "onClick: Cancelled!");
    }
}
