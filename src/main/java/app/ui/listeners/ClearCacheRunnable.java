/*
 * Deletes the settings activity's cache directory and everything under it through
 * SettingsActivity.deleteRecursive when run.
 */
package app.ui.listeners;

import android.content.Context;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class ClearCacheRunnable implements Runnable {
    public final SettingsActivity activity;

    @Override
    public final void run() {
        Context activity = this.activity;
        Objects.requireNonNull(activity);
        // Any exception is printed and swallowed, so run never throws to whatever executes it.
        try {
            SettingsActivity.deleteRecursive(activity.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClearCacheRunnable(SettingsActivity activity) {
        this.activity = activity;
    }
}
