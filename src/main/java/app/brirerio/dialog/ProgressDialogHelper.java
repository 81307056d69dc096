/*
 * Static helpers that set a progress dialog's message before showing it, and dismiss it.
 */
package app.brirerio.dialog;

import android.app.ProgressDialog;

public final class ProgressDialogHelper {

    public static void show(ProgressDialog dialog, String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public static void dismiss(ProgressDialog dialog) {
        dialog.dismiss();
    }
}
