/*
 * Click handler that calls e on the set-wallpaper crop view, but only once the image is loaded;
 * until then it shows the please-wait message instead.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperResetListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;

    public SetWallpaperResetListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The isLoaded check keeps the crop view untouched while loading is in progress.
        if (!activity.isLoaded) {
            activity.showMessage(activity.getString(R.string.please_wait_load));
        } else {
            activity.cropView.e();
        }
    }
}
