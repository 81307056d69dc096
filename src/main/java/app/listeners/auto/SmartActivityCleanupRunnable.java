/*
 * A delayed task that closes the smart crop screen's progress dialog and then finishes the
 * activity.
 */
package app.listeners.auto;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;

import app.brirerio.dialog.ProgressDialogHelper;

public final class SmartActivityCleanupRunnable implements Runnable {
    public final SmartActivity activity;

    public SmartActivityCleanupRunnable(SmartActivity smartActivity) {
        this.activity = smartActivity;
    }

    public final void run() {
        SmartActivity smartActivity = this.activity;
        // The dialog is dismissed first so that it is not left attached to the finishing activity.
        ProgressDialogHelper.dismiss(smartActivity.progressDialog);
        smartActivity.finish();
    }
}
