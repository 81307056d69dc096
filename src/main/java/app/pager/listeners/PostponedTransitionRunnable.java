/*
 * Completes the favourites pager's entry. It starts the enter transition that was postponed, then
 * sets the bottom layout's visibility for the current orientation.
 */
package app.pager.listeners;


import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import java.util.Objects;
import app.prefs.OrientationHelper;

public final class PostponedTransitionRunnable implements Runnable {
    public final FavouritesPagerActivity activity;

    public PostponedTransitionRunnable(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FavouritesPagerActivity activity = this.activity;
        Objects.requireNonNull(activity); {
            // Scheduled 250 ms after the first non-empty wallpaper list has been applied, so the
            // transition starts after the adapter holds data.
            activity.startPostponedEnterTransition();
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
        }
    }
}
