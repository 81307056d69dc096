/*
 * Handles a failed profile activation for ActivateProfileWorker by removing the in-progress
 * notification and posting a failure notification in its place. The worker's progressNotifier
 * supplies both the context used for the cancel and the method that shows the new notification.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import io.reactivex.rxjava3.functions.Consumer;
import android.content.Context;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

public final class ActivateProfileErrorConsumer implements Consumer {
    public final ActivateProfileWorker worker;
    public final int notificationId;

    public ActivateProfileErrorConsumer(ActivateProfileWorker worker, int notificationId) {
        this.worker = worker;
        this.notificationId = notificationId;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        // The error arrives as an untyped Object and is cast to Throwable. Its getMessage()
        // becomes the notification body, and that is null for a Throwable built without a message.
        Throwable it = (Throwable) o;

        Context context = worker.progressNotifier.context;
        // cancel matches on both tag and id, so these must equal the pair used when the progress
        // notification was posted.
        NotificationManagerCompat.from(context).cancel("profile_actions", notificationId);

        // The profile name is appended straight after the not-activated string, with no separator
        // added here.
        String title = worker.getApplicationContext().getString(R.string.your_profile_not_activated) + worker.profile.getName();
        String body = it.getMessage();
        worker.progressNotifier.showNotification(title, body);
    }
}
