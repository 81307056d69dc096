/*
 * Click handler that calls l on the set-wallpaper crop view once loading is done; before that it
 * only shows the please-wait message.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperRotateListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;

    public SetWallpaperRotateListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Until isLoaded is true the crop view is not called, and the user sees the wait message
        // instead.
        if (!activity.isLoaded) {
            activity.showMessage(activity.getString(R.string.please_wait_load));
        } else {
            activity.cropView.l();
        }
    }
}
