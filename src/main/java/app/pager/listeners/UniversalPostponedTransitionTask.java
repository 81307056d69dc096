/*
 * Resumes the universal pager's postponed enter transition once run.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

public final class UniversalPostponedTransitionTask implements Runnable {
    public final UniversalPagerActivity activity;

    public UniversalPostponedTransitionTask(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startPostponedEnterTransition();
    }
}
