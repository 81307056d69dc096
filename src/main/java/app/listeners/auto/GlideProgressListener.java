package app.listeners.auto;

import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;

public final class GlideProgressListener implements ProgressAppGlideModule.ProgressListener {
    public final SmartActivity activity;

    public GlideProgressListener(SmartActivity activity) {
        this.activity = activity;
    }

    @Override
    public float getGranularity() {
        return 2;
    }

    @Override
    public void update(long bytesRead, long totalBytes) {
        // 512 of 1024 bytes gives 50. It multiplies in long before dividing; ProgressSource sends
        // no update for an unknown or zero total.
        int mProgress = (int) ((100 * bytesRead) / totalBytes);
        // Update UI progress Bar
        if (activity.progressIndicator != null) {
            activity.progressIndicator.setProgressCompat(mProgress, true);
        }
    }
}
