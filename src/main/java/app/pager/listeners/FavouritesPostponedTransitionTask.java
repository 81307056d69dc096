/*
 * Resumes the favourites pager's postponed enter transition once run, for example when posted
 * after its first image is ready.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesPostponedTransitionTask implements Runnable {
    public final FavouritesPagerActivity activity;

    public FavouritesPostponedTransitionTask(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startPostponedEnterTransition();
    }
}
