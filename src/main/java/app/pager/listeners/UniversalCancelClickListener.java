/*
 * Negative-button handler for universal-pager dialogs; it only logs the cancel, and standard
 * AlertDialog buttons dismiss the dialog themselves.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

public final class UniversalCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final UniversalCancelClickListener instance = new UniversalCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(UniversalPagerActivity.TAG, "onClick: Cancelled!");
    }
}
