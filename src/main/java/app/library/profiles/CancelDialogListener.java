/*
 * Shared stateless button listener that logs, then cancels the dialog, which also fires any cancel
 * listener the dialog has.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.util.Log;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(ProfilesFragment.TAG, "onClick: Cancelled!");
        dialog.cancel();
    }
}
