/*
 * Closes the SmartActivity by first dismissing its progress dialog through ProgressDialogHelper,
 * then finishing the activity.
 */
package app.listeners.auto;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;

import app.brirerio.dialog.ProgressDialogHelper;

public final class SmartActivityFinishTask implements Runnable {
    public final SmartActivity activity;

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(activity.progressDialog);
        activity.finish();
    }

    public SmartActivityFinishTask(SmartActivity activity) {
        this.activity = activity;
    }
}
