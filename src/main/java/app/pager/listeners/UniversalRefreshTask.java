/*
 * Jumps the pager to activity.position with no smooth-scroll animation, for example after the
 * adapter data has been refreshed.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

public final class UniversalRefreshTask implements Runnable {
    public final UniversalPagerActivity activity;

    public UniversalRefreshTask(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pager.setCurrentItem(activity.position, false);
    }
}
