/*
 * Stateless negative-button listener that logs the cancelled delete and leaves closing to the
 * alert dialog's own button handling.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.util.Log;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    public static final CancelDeleteListener instance = new CancelDeleteListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(ProfilesFragment.TAG, "onClick: Cancelled Delete!");

    }
}
