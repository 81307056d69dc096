/*
 * Runnable that, when the favourites pager's bottom controls are invisible and the activity is
 * still alive, toggles them through OrientationHelper using the current orientation.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import app.prefs.OrientationHelper;


public final class ControlsAutoHider implements Runnable {
    public final FavouritesPagerActivity activity;

    public ControlsAutoHider(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The destroyed check keeps a late run from touching views of a finished activity.
        if (activity.bottomLayout.getVisibility() == View.INVISIBLE && !activity.isDestroyed()) {
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
        }
    }
}
