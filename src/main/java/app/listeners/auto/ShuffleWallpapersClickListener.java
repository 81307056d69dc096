/*
 * Records a shuffle request by writing the current time under the "shuffle" preference key, then
 * confirms with a short toast.
 */
package app.listeners.auto;

import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public final class ShuffleWallpapersClickListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    public ShuffleWallpapersClickListener(WallpaperSettingsActivity wallpaperSettingsActivity) {
        this.activity = wallpaperSettingsActivity;
    }

    public final void onClick(View view) {
        WallpaperSettingsActivity wallpaperSettingsActivity = this.activity;
        // A timestamp is stored rather than a flag, so every click writes a new value even when
        // one is already set.
        wallpaperSettingsActivity.preferences.putLong("shuffle", System.currentTimeMillis());
        Toast.makeText(wallpaperSettingsActivity, "Wallpapers Successfully shuffled!", 0).show();
    }
}
