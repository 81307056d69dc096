/*
 * Dialog button handler that only logs the cancellation and cancels the dialog, leaving the
 * activity open; it holds no state, so the single INSTANCE can serve any dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class CancelDialogClickListener
implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Log.d(MainActivity.TAG, "onClick: Cancelled!");
        dialogInterface.cancel();
    }
}
