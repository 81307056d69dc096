/*
 * Reports Glide download progress for a SetWallpaperActivity: each update becomes a whole
 * percentage shown with animation on its progress indicator.
 */
package app.ui.fullscreen.listeners;

import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public class SetWallpaperProgressListener implements ProgressAppGlideModule.ProgressListener {
    public final SetWallpaperActivity activity;

    public SetWallpaperProgressListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(long bytesRead, long contentLength) {
        // For example, 3000 of 12000 bytes gives 300000 / 12000 = 25; multiplying first avoids
        // truncating to 0.
        int progress = (int) (100 * bytesRead / contentLength);
        activity.progressIndicator.setProgressCompat(progress, true);
    }

    @Override
    public float getGranularity() {
        return 2.0f;
    }
}
