/*
 * Runnable that moves the photo pager to the activity's stored position, jumping there without a
 * smooth-scroll animation because the second argument is false.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class UnsplashPageRefresher implements Runnable {
    public final UnsplashPagerActivity activity;

    public UnsplashPageRefresher(UnsplashPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.viewPager.setCurrentItem(activity.position, false);
    }
}
