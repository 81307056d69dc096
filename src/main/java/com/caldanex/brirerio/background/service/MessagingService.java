/*
 * Receives Firebase Cloud Messaging messages, shows them through NotificationHelper on the
 * "push_notifications" channel, and stores a copy in the local Room database. Only messages that
 * carry a notification part are handled; a data-only message does nothing here. The "Label" entry
 * of the data payload picks the style, "Normal", "Expanded_Text" or "Expanded_Image", and a plain
 * notification is used when the label is absent or null. The database insert is handed to
 * BrirerioRoomDatabase.databaseExecutor rather than run inline. Token refreshes are only logged.
 */
package com.caldanex.brirerio.background.service;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.database.repository.FirebaseNotificationInsertTask;
import app.database.repository.FirebaseNotificationRepository;
import app.brirerio.image.ImageSaver;
import app.prefs.notification.helper.NotificationHelper;

import java.util.Map;
import android.os.Bundle;

public class MessagingService extends FirebaseMessagingService {

    public static final String TAG = MessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Build the notification part from the message bundle if it is not there yet
        RemoteMessage.Notification notificationData = remoteMessage.getNotification();

        NotificationHelper helper = new NotificationHelper(this, "push_notifications");

        if (notificationData != null) {//If notification is not null
            // The data payload without the reserved keys, so
                        // {"Label":"Normal","from":"x","gcm.n.e":"1"} yields {"Label":"Normal"}.
            Map<String, String> data = remoteMessage.getData();
            //Without a label, show a normal push notification
            if (data.containsKey("Label")) {
                String mLabel = data.get("Label");
                Log.d(TAG, "onMessageReceived: mLabel = " + mLabel);
                if (mLabel != null){
                    // A label that matches none of the three cases shows no notification, but the
                    // message is still saved below.
                    switch (mLabel) {
                        case "Normal" -> helper.showNotification(notificationData.getTitle(), notificationData.getBody());
                        case "Expanded_Text" ->
                                helper.showTextNotification(notificationData.getTitle(), notificationData.getBody());
                        // fetchBitmap returns the bitmap directly, so the download finishes before
                        // this notification is built.
                        case "Expanded_Image" -> {
                            //fetch the image for the expanded notification
                            Bitmap bitmap = new ImageSaver(this).fetchBitmap(String.valueOf(notificationData.getImageUrl()));

                            helper.showNotification(notificationData.getTitle(), notificationData.getBody(), bitmap);
                        }
                    }
                }
                else helper.showNotification(notificationData.getTitle(), notificationData.getBody());
            }
            else helper.showNotification(notificationData.getTitle(),notificationData.getBody());

            //add the notification into local database
            FirebaseNotificationRepository repository = new FirebaseNotificationRepository(this.getApplication());
            // When there is no image, the link is stored as null rather than as the text "null".
            // The receive time is the device clock in milliseconds, and the whole data map is
            // saved with the record.
            FirebaseNotification notification = new FirebaseNotification(notificationData.getChannelId(), notificationData.getTitle(), notificationData.getBody(),
                    notificationData.getImageUrl() != null ? String.valueOf(notificationData.getImageUrl()) : null, System.currentTimeMillis(), data);
            BrirerioRoomDatabase.databaseExecutor.execute(new FirebaseNotificationInsertTask(repository, notification));

        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Hands the token to g, which logs only that a refresh happened and not the token itself.
        g(token);
    }

    public void g(@NonNull String token) {
        Log.d(TAG, "onNewToken: token refreshed");
    }
}
