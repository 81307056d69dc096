/*
 * Sets up app-wide startup state. On Android 8.0 and later it registers six notification channels,
 * and other components pass their string ids when posting or cancelling, such as
 * "push_notifications", "profile_actions", "backup_processing" and "ai_processing". On every
 * process start it also enqueues a one-time topics fetch, which WorkManager holds until a network
 * connection is available. The WorkManager configuration it supplies is the builder's default.
 */
package com.caldanex.brirerio;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

import java.util.concurrent.TimeUnit;

public class BrirerioApplication extends Application implements Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on API 26+
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // These ids must match the strings given to NotificationHelper and
            // NotificationManager.cancel elsewhere. On Android 8.0 and later, a notification
            // posted to a channel id that was never registered is not displayed.
            NotificationChannel pushChannel = new NotificationChannel("push_notifications", "Push Notifications", importance);
            pushChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            pushChannel.setDescription("General app push notifications");

            // High importance lets profile and auto-wallpaper notifications appear as heads-up
            // alerts. The three low-importance channels below post without sound, which suits
            // repeated progress updates.
            NotificationChannel profileChannel = new NotificationChannel("profile_actions", "Profile Actions", NotificationManager.IMPORTANCE_HIGH);
            profileChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            profileChannel.setDescription("Profile updates and activation related notifications");

            NotificationChannel autoWallpaperChannel = new NotificationChannel("auto_wallpaper", "Auto Wallpaper Actions", NotificationManager.IMPORTANCE_HIGH);
            autoWallpaperChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            autoWallpaperChannel.setDescription("Auto Wallpapers updates and activation related notifications");

            NotificationChannel aiChannel = new NotificationChannel("ai_processing", "AI Processing", NotificationManager.IMPORTANCE_LOW);
            aiChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            aiChannel.setDescription("AI processing progress and update notifications");

            NotificationChannel uploadChannel = new NotificationChannel("backup_processing", "Backup Favourites", NotificationManager.IMPORTANCE_LOW);
            uploadChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            uploadChannel.setDescription("Logged in user favourite backup notifications");

            NotificationChannel downloadChannel = new NotificationChannel("restore_processing", "Restore Favourites", NotificationManager.IMPORTANCE_LOW);
            downloadChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            downloadChannel.setDescription("Logged in user favourite restore notifications");
            // Register the channels with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists only updates its name and description.
            // Repeating this on every start is therefore allowed, but an importance change made
            // here does not reach a channel that a user has already been given.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(pushChannel);
                notificationManager.createNotificationChannel(profileChannel);
                notificationManager.createNotificationChannel(autoWallpaperChannel);
                notificationManager.createNotificationChannel(aiChannel);
                notificationManager.createNotificationChannel(uploadChannel);
                notificationManager.createNotificationChannel(downloadChannel);
            }
        }

        // Create the Constraints
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // CONNECTED waits for any working network, metered or not.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();

        // Build the topics work request
        WorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(FetchTopicsWorker.class);
        workBuilder.addTag("topic_worker");
        workBuilder.setConstraints(constraints);
        // Linear backoff with a 10,000 ms base: if FetchTopicsWorker asks for a retry, the waits
        // grow 10 s, 20 s, 30 s and so on. The casts are needed because workBuilder is held as the
        // raw WorkRequest.Builder type. Plain enqueue is not unique, so each process start adds
        // one more request tagged "topic_worker".
        OneTimeWorkRequest periodicWork = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) workBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)).build();

        // Enqueue the work
        WorkManager.getInstance(getApplicationContext())
                .enqueue(periodicWork);
    }

    /** WorkManager starts on demand with this configuration, at the first getInstance. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
