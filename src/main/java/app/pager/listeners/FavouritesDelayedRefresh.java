/*
 * Moves the favourites pager to the activity's stored position in one jump, with no scroll
 * animation.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesDelayedRefresh implements Runnable {
    public final FavouritesPagerActivity activity;

    public FavouritesDelayedRefresh(FavouritesPagerActivity favouritesPagerActivity) {
        this.activity = favouritesPagerActivity;
    }

    @Override
    public final void run() {
        FavouritesPagerActivity favouritesPagerActivity = this.activity;
        // The false argument makes the page change without a smooth scroll.
        favouritesPagerActivity.pager.setCurrentItem(favouritesPagerActivity.position, false);
    }
}
