/*
 * Window-insets listener for the set-wallpaper screen that gives InsetsHelper.applyBottomInset the
 * current orientation, the activity's bottomLayout and the system bottom inset.
 */
package app.ui.fullscreen.listeners;

import android.view.View;
import android.view.WindowInsets;

import app.utils.InsetsHelper;

import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperInsetsListener implements View.OnApplyWindowInsetsListener {

    public final SetWallpaperActivity activity;

    public SetWallpaperInsetsListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        InsetsHelper.applyBottomInset(activity.getResources().getConfiguration().orientation, activity.bottomLayout, insets.getSystemWindowInsetBottom());
        // The insets are only read, so the same object is returned as the listener requires.
        return insets;
    }
}
