/*
 * Reports the outcome of a profile activation, which is emitted as a Boolean. It cancels the
 * worker's progress notification under the profile_actions tag and the stored id. It then shows a
 * success or a failure notification through the worker's progressNotifier.
 */
package app.background.callbacks;

import androidx.core.app.NotificationManagerCompat;
import io.reactivex.rxjava3.functions.Consumer;
import android.content.Context;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.util.Locale;

public final class ActivateProfileResultConsumer implements Consumer {
    public final ActivateProfileWorker worker;
    public final int notificationId;

    public ActivateProfileResultConsumer(ActivateProfileWorker worker, int notificationId) {
        this.worker = worker;
        this.notificationId = notificationId;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        Boolean it = (Boolean) o;

        Context context = worker.progressNotifier.context;
        NotificationManagerCompat.from(context).cancel("profile_actions", notificationId);
        // On true, the activated string is used as a format pattern with the profile name as its
        // argument. On false, the name is simply appended to the not-activated string.
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        String title = it ? String.format(Locale.ENGLISH, worker.getApplicationContext().getString(R.string.your_profile_activated), worker.profile.getName()) : worker.getApplicationContext().getString(R.string.your_profile_not_activated) + worker.profile.getName();

        // The body pairs with the title: a home and lock screen updated message on success, and a
        // generic activation error otherwise.
        String body = it ? worker.getApplicationContext().getString(R.string.homescreen_lockscreen_updated) : worker.getApplicationContext().getString(R.string.activation_error);
        worker.progressNotifier.showNotification(title, body);
    }
}
