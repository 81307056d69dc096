/*
 * Stateless cancel handler for the delete-all dialog; it only logs, and the alert dialog dismisses
 * itself on the button press.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.util.Log;

public final class DiscardDeleteListener implements DialogInterface.OnClickListener {
    public static final DiscardDeleteListener instance = new DiscardDeleteListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(ProfilesFragment.TAG, "onClick: Cancelled Delete!");

    }
}
