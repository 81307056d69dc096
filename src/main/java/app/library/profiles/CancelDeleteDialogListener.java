/*
 * Stateless negative-button handler for delete confirmations that only logs; the alert dialog
 * closes itself.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.util.Log;

public final class CancelDeleteDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDeleteDialogListener instance = new CancelDeleteDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(ProfilesFragment.TAG, "onClick: Cancelled Delete!");

    }
}
