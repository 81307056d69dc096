/*
 * Resumes the Haven pager's postponed enter transition once run.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenPostponedTransitionTask implements Runnable {
    public final HavenPagerActivity activity;

    public HavenPostponedTransitionTask(HavenPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startPostponedEnterTransition();
    }
}
