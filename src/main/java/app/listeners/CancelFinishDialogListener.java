/*
 * Closes the dialog whose button was pressed and finishes the main activity, logging in between;
 * it acts the same as CancelExitDialogListener.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class CancelFinishDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CancelFinishDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i2) {
        Activity activity = this.activity;
        Log.d(MainActivity.TAG, "onClick: Cancelled!");
        dialog.cancel();
        // Finishing ends the activity itself, not just the dialog.
        activity.finish();
    }
}
