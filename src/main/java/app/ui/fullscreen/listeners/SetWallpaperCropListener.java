/*
 * Click handler that calls q on the set-wallpaper crop view once the image is loaded; before that
 * it shows only the please-wait message.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperCropListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;

    public SetWallpaperCropListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The crop view is not touched until isLoaded is true.
        if (!activity.isLoaded) {
            activity.showMessage(activity.getString(R.string.please_wait_load));
        } else {
            activity.cropView.q();
        }
    }
}
