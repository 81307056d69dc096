/*
 * Dialog button handler that logs the cancellation, cancels the dialog and then finishes the held
 * MainActivity, so choosing it closes both the dialog and the screen that opened it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class CancelAndFinishClickListener
implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Log.d(MainActivity.TAG, "onClick: Cancelled!");
        dialogInterface.cancel();
        mainActivity.finish();
    }

    public CancelAndFinishClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
