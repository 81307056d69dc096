/*
 * Click handler for the set-wallpaper screen that routes every tap to the activity's
 * onBackPressed, so it acts like the system back key.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperBackListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;

    public SetWallpaperBackListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
