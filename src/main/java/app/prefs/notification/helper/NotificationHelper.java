package app.prefs.notification.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.service.NotificationBroadcastReciever;

/**
 * Posts the app's notifications on one channel. Plain ones all share one id, so a newer one
 * replaces the older; progress ones use the id the caller gives, tagged with the channel id.
 */
public class NotificationHelper {
    public static final int NOTIFICATION_ID = 1;
    public final Context context;
    public final String channelId;
    public final NotificationManager manager;

    public NotificationHelper(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationCompat.Builder builder(String title, String message) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
    }

    public void showNotification(String title, String message) {
        manager.notify(NOTIFICATION_ID, builder(title, message).build());
    }

    public void showTextNotification(String title, String message) {
        manager.notify(NOTIFICATION_ID, builder(title, message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message)).build());
    }

    public void showNotification(String title, String message, Bitmap image) {
        manager.notify(NOTIFICATION_ID, builder(title, message).setLargeIcon(image)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)).build());
    }

    /**
     * An ongoing notification without a known end, e.g. while a backup runs. Tagged with the
     * channel id, as the workers cancel it by (channel id, id).
     */
    public void showProgress(String title, String message, int id) {
        manager.notify(channelId, id, builder(title, message).setOngoing(true).setProgress(0, 0, true).build());
    }

    /**
     * A playlist's processing: step (status) position out of max. Tagged with the channel id under
     * the given id, as FinishProcessingWorker and NotificationBroadcastReciever cancel it; its
     * cancel action has NotificationBroadcastReciever stop the playlist's work.
     */
    public void showProgressNotification(String title, String message, String status, String playlistId, int position, int max, int id) {
        Intent intent = new Intent(context, NotificationBroadcastReciever.class)
                .putExtra("notification_id", id).putExtra("playlist_id", playlistId);
        PendingIntent cancel = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(channelId, id, builder(title, message).setSubText(status).setOngoing(true)
                .setProgress(max, position, false).addAction(0, context.getString(R.string.cancel), cancel).build());
    }
}
