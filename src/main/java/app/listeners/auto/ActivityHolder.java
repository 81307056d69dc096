/*
 * Wraps an AutoWallpaperActivity reference so it can serve as a PlaylistAdapter.PlaylistListener;
 * it declares no methods of its own.
 */
package app.listeners.auto;

import app.adapters.PlaylistAdapter;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public class ActivityHolder implements PlaylistAdapter.PlaylistListener {

    public final AutoWallpaperActivity activity;

    public ActivityHolder(AutoWallpaperActivity activity) {
        this.activity = activity;
    }

}
