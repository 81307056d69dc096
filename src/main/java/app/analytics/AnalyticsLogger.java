package app.analytics;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Each name is a push topic; the device subscribes to it.
 */
public final class AnalyticsLogger {

    public static void logEvent(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
}
