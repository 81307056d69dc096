package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final RandomActivity activity;

    public SetWallpaperClickListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click offers the resolutions for setting the wallpaper (false: not for saving).
        activity.showResolutionDialog(false);
    }
}
