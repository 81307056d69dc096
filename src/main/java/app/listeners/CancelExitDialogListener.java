/*
 * Dialog button handler that logs the cancellation, cancels the dialog and then finishes the main
 * activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class CancelExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CancelExitDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface i, int i2) {
        Activity activity = this.activity;
        Log.d(MainActivity.TAG, "onClick: Cancelled!");
        // Cancel comes before finish so the dialog does not outlive the activity's window.
        i.cancel();
        activity.finish();
    }
}
