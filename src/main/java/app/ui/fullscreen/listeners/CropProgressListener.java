/*
 * Reports Glide download progress for a CropActivity as a whole percentage on its progress
 * indicator, animating each change.
 */
package app.ui.fullscreen.listeners;

import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public class CropProgressListener implements ProgressAppGlideModule.ProgressListener {

    public final CropActivity activity;

    public CropProgressListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(long bytesRead, long contentLength) {
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25,
        // where dividing first would give 0.
        int progress = (int) (100 * bytesRead / contentLength);
        activity.progressIndicator.setProgressCompat(progress, true);
    }

    @Override
    public float getGranularity() {
        return 2.0f;
    }
}
