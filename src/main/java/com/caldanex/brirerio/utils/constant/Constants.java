package com.caldanex.brirerio.utils.constant;

import android.content.res.Configuration;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Constants {

    /**
     * The stored grid size, one column wider in landscape for sizes 1 to 3 (2 becomes 3); any
     * other size is used as stored.
     */
    public static int getSpanCount(int orientation, int stored) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && stored >= 1 && stored <= 3) {
            return stored + 1;
        }
        return stored;
    }

    /**
     * A duration as hours, minutes and seconds, e.g. 15 minutes gives "00:15:00".
     */
    public static String formatDuration(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
