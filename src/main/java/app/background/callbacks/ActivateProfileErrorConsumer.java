package app.background.callbacks;

import android.content.Context;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

/**
 * Runs when activation fails. It replaces the activation notification with one that names the
 * profile and carries the error message.
 */
public final class ActivateProfileErrorConsumer implements f.a.a.e.c_2 {
    public final ActivateProfileWorker worker;
    public final int notificationId;

    public ActivateProfileErrorConsumer(ActivateProfileWorker worker, int notificationId) {
        this.worker = worker;
        this.notificationId = notificationId;
    }

    @Override
    public final void f(Object o) {
        Throwable it = (Throwable) o;

        Context context = worker.progressNotifier.context;
        // The tag and id must match those the notification was posted with, or the cancel does
        // nothing.
        new c.h.b.p_2(context).g.cancel("profile_actions", notificationId);

        String title = worker.f_3.getString(R.string.your_profile_not_activated) + worker.profile.getName();
        // This may be null when the throwable was created without a message.
        String body = it.getMessage();
        worker.progressNotifier.showNotification(title, body);
    }
}
