/*
 * Handles the Cancel button of the add-to-playlist dialog by writing a debug log; the dialog
 * itself closes as alert dialog buttons do.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenCancelListener implements DialogInterface.OnClickListener {
    /**
     * The listener has no state, so HavenMenuClickListener reuses this single instance for every
     * dialog.
     */
    public static final HavenCancelListener INSTANCE = new HavenCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.d(HavenPagerActivity.TAG, "onClick: Cancelled!");
    }
}
