/*
 * Moves a running Haven slideshow one page forward, or stops it at the last page. Its field points
 * at the activity's SlideshowTask, and the pager and adapter are reached through that task's outer
 * activity.
 */
package app.pager.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenSlideshowAdvancer implements Runnable {
    public final HavenPagerActivity.SlideshowTask activity;

    public HavenSlideshowAdvancer(HavenPagerActivity.SlideshowTask activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.d(HavenPagerActivity.TAG, "run: currentPosition = " + activity.outer.pager.getCurrentItem());
        Log.d(HavenPagerActivity.TAG, "run: maxPosition = " + activity.outer.adapter.getItemCount());
        // With 5 items, page 4 reaches 5 - 1 and stops the slideshow, while page 2 moves to 3; an
        // empty adapter gives -1, so the slideshow stops at once.
        if (activity.outer.pager.getCurrentItem() >= activity.outer.adapter.getItemCount() - 1) {
            activity.outer.stopSlideshow(true);
        } else {
            activity.outer.pager.setCurrentItem(activity.outer.pager.getCurrentItem() + 1);
        }
    }
}
