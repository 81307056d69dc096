/*
 * Pushes each non-null observed LocalWallpaper into the SmartActivity, storing it as the current
 * wallpaper and passing its crop style to updateCropStyle.
 */
package app.listeners.auto;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;

public final class WallpaperObserver implements Observer {
    public final SmartActivity activity;

    @Override
    public final void onChanged(Object item) {
        LocalWallpaper wallpaper = (LocalWallpaper) item;
        // Null emissions are ignored, leaving the previous wallpaper and crop style in place.
        if (wallpaper != null) {
            Log.d(SmartActivity.TAG, "subscribeUi: " + wallpaper);
            activity.wallpaper = wallpaper;
            activity.updateCropStyle(wallpaper.getCropStyle());
        }
    }

    public WallpaperObserver(SmartActivity activity) {
        this.activity = activity;
    }
}
