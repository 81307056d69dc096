/*
 * A runnable that only finishes the smart crop activity, for callers that need the close as a
 * posted task.
 */
package app.listeners.auto;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;

public final class SmartActivityExitRunnable implements Runnable {
    public final SmartActivity activity;

    public SmartActivityExitRunnable(SmartActivity smartActivity) {
        this.activity = smartActivity;
    }

    public final void run() {
        SmartActivity smartActivity = this.activity;
        smartActivity.finish();
    }
}
