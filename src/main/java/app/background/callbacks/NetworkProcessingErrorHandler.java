/*
 * Handles an error from wallpaper processing. It saves the throwable's localized message on the
 * worker's wallpaper and writes the wallpaper back through the repository. It then shows a
 * notification whose title is formatted with the playlist name and whose text is formatted with
 * the wallpaper position and the same message.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.util.Log;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.util.Locale;
import java.util.Objects;

import app.prefs.notification.helper.NotificationHelper;

public final class NetworkProcessingErrorHandler implements Consumer {
    public final NetworkProcessingWorker worker;

    public NetworkProcessingErrorHandler(NetworkProcessingWorker worker) {
        this.worker = worker;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        NetworkProcessingWorker worker = this.worker;
        Throwable th = (Throwable) o;
        Objects.requireNonNull(worker);
        Log.d("NetworkProcessingWorker", "createWork: doOnError = ", th);
        // getLocalizedMessage can return null, in which case the stored error is null.
        worker.wallpaper.setError(th.getLocalizedMessage());
        worker.wallpaperRepository.update(worker.wallpaper);
        NotificationHelper notificationHelper = worker.notificationHelper;
        // Locale.ENGLISH keeps the formatting of arguments the same whatever the device locale.
        String format = String.format(Locale.ENGLISH, worker.getApplicationContext().getString(R.string.error_while_creating_playlist), worker.playlist.getName());
        // The arguments are the position and then the error message, in the order the resource
        // string expects.
        String format2 = String.format(Locale.ENGLISH, worker.getApplicationContext().getString(R.string.error_processing_wallpaper), Integer.valueOf(worker.position), th.getLocalizedMessage());
        notificationHelper.showNotification(format, format2);
    }
}
