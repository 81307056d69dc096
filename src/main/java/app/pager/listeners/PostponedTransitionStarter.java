/*
 * Runnable that resumes the pager activity's postponed enter transition when run, letting a caller
 * delay that transition until the moment it chooses.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class PostponedTransitionStarter implements Runnable {
    public final UnsplashPagerActivity activity;

    public PostponedTransitionStarter(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startPostponedEnterTransition();
    }
}
