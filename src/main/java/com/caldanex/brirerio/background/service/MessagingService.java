package com.caldanex.brirerio.background.service;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import c.e.a;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.database.repository.FirebaseNotificationInsertTask;
import app.database.repository.FirebaseNotificationRepository;
import app.brirerio.image.ImageSaver;
import app.utils.helpers.notification.NotificationHelper;
import d.f.c.a0.t;
import d.f.c.a0.u;

import java.util.Map;

/**
 * Shows each incoming push that has a notification part, styled by its "Label" data value, and
 * records it in the local database.
 */
public class MessagingService extends FirebaseMessagingService {

    public static final String TAG = MessagingService.class.getSimpleName();

    @Override
    public void e(@NonNull u remoteMessage) {
        // Build the notification part from the message bundle if it is not there yet
        if (remoteMessage.h == null && t.l(remoteMessage.f)) {
            remoteMessage.h = new u.b_2(new t(remoteMessage.f), null);
        }
        u.b_2 notificationData = remoteMessage.h;

        NotificationHelper helper = new NotificationHelper(this, "push_notifications");

        // Messages without a notification part are dropped, so nothing is shown or stored.
        if (notificationData != null) {//If notification is not null
            // Collect the data payload, skipping the reserved keys
            if (remoteMessage.g == null) {
                Bundle extras = remoteMessage.f;
                a<String, String> payload = new a<>();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        String text = (String) value;
                        // Reserved keys are skipped, so
                        // {"Label":"Normal","from":"x","gcm.n.e":"1"} yields {"Label":"Normal"}.
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                                && !key.equals("message_type") && !key.equals("collapse_key")) {
                            payload.put(key, text);
                        }
                    }
                }
                remoteMessage.g = payload;
            }
            Map<String, String> data = remoteMessage.g;
            //Without a label, show a normal push notification
            if (data.containsKey("Label")) {
                String mLabel = data.get("Label");
                Log.d(TAG, "onMessageReceived: mLabel = " + mLabel);
                if (mLabel != null){
                    // A label value not listed here shows nothing, but the message is still stored
                    // below.
                    switch (mLabel) {
                        case "Normal" -> helper.showNotification(notificationData.a, notificationData.b);
                        case "Expanded_Text" ->
                                helper.showTextNotification(notificationData.a, notificationData.b);
                        case "Expanded_Image" -> {
                            //fetch the image for the expanded notification
                            Bitmap bitmap = new ImageSaver(this).fetchBitmap(String.valueOf(notificationData.a()));

                            helper.showImageNotification(notificationData.a, notificationData.b, bitmap);
                        }
                    }
                }
                else helper.showNotification(notificationData.a, notificationData.b);
            }
            else helper.showNotification(notificationData.a,notificationData.b);

            //add the notification into local database
            FirebaseNotificationRepository repository = new FirebaseNotificationRepository(this.getApplication());
            // Stored with the receipt time in epoch milliseconds and the whole data map. The
            // fourth field is null when a() is null.
            FirebaseNotification notification = new FirebaseNotification(notificationData.d, notificationData.a, notificationData.b,
                    notificationData.a() != null ? String.valueOf(notificationData.a()) : null, System.currentTimeMillis(), data);
            // The insert runs on the shared database executor, not on this thread.
            BrirerioRoomDatabase.databaseExecutor.execute(new FirebaseNotificationInsertTask(repository, notification));

        }
    }

    /**
     * The refreshed token is only logged. Nothing here stores or sends it.
     */
    @Override
    public void g(@NonNull String token) {
        Log.d(TAG, "onNewToken: token refreshed");
    }
}
