/*
 * Handles a broadcast that stops an AI processing job. It cancels the unique work named by the
 * "playlist_id" extra and removes the notification posted under the tag "ai_processing" with the
 * id from "notification_id".
 */
package com.caldanex.brirerio.background.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.WorkManager;

public class NotificationBroadcastReciever extends BroadcastReceiver {
    public static final String TAG = NotificationBroadcastReciever.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra("notification_id", -1);
        String midwayJobId = intent.getStringExtra("playlist_id");
        Log.d(TAG, "onReceive: notificationId = " + notificationId);
        Log.d(TAG, "onReceive: playlistId = " + midwayJobId);
        if (midwayJobId != null)
            WorkManager.getInstance(context).cancelUniqueWork(midwayJobId);
        // -1 is what getIntExtra returns when the extra is absent, so only a supplied id cancels a
        // notification. The tag must equal the one used when the notification was posted.
        if (notificationId != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel("ai_processing", notificationId);
        }
    }
}
