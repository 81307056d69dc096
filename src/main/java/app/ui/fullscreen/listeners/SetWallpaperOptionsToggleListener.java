/*
 * Click handler for the set-wallpaper screen's options button, gated on the activity's isLoaded
 * flag: before the image has loaded a click only shows a wait message, and after that it toggles
 * the options layout and turns the arrow half a turn.
 */
package app.ui.fullscreen.listeners;

import android.view.View;
import android.widget.ImageView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

/**
 * Same as CropOptionsToggleListener, but it does nothing until the image has loaded.
 */
public final class SetWallpaperOptionsToggleListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;
    public final ImageView arrowView;

    public SetWallpaperOptionsToggleListener(SetWallpaperActivity activity, ImageView arrowView) {
        this.activity = activity;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View view) {
        // isLoaded is read at click time, so an early click is not queued; the user has to click
        // again once loading has finished.
        if (!activity.isLoaded) {
            activity.showMessage(activity.getString(R.string.please_wait_load));
        } else {
            activity.optionsLayout.toggle(true);
            // Each toggle adds 180 degrees, which keeps the arrow in step with the layout's open
            // or closed state as long as both always change together.
            this.arrowView.animate().rotationBy(180.0F).setDuration(500L);
        }
    }
}
