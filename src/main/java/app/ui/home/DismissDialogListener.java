/*
 * Stateless click handler that closes whichever dialog calls it; the topic dialog uses it for its
 * cancel button.
 */
package app.ui.home;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One instance is shared because the handler holds no state.
     */
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String tag = HomeFragment.TAG;
        dialog.dismiss();
    }
}
