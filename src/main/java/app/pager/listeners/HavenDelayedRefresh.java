/*
 * Moves the wallhaven pager to the activity's stored position in a single jump, without a smooth
 * scroll.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenDelayedRefresh implements Runnable {
    public final HavenPagerActivity activity;

    public HavenDelayedRefresh(HavenPagerActivity havenPagerActivity) {
        this.activity = havenPagerActivity;
    }

    @Override
    public final void run() {
        HavenPagerActivity havenPagerActivity = this.activity;
        // Passing false skips the scroll animation.
        havenPagerActivity.pager.setCurrentItem(havenPagerActivity.position, false);
    }
}
