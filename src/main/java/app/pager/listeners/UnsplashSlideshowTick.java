/*
 * One slideshow step for the Unsplash pager. It logs the current page and the item count, then
 * either advances one page or stops the slideshow at the end.
 */
package app.pager.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import app.util.LogFormatter;


public final class UnsplashSlideshowTick implements Runnable {
    /**
     * Despite its name, this field holds the SlideshowTask, and the pager is reached through the
     * task's activity.
     */
    public final UnsplashPagerActivity.SlideshowTask activity;

    public UnsplashSlideshowTick(UnsplashPagerActivity.SlideshowTask slideshowTask) {
        this.activity = slideshowTask;
    }

    @Override
    public final void run() {
        UnsplashPagerActivity.SlideshowTask slideshowTask = this.activity;
        String str = UnsplashPagerActivity.TAG;
        Log.d(str, LogFormatter.builderFor("run: currentPosition = ").append(slideshowTask.activity.viewPager.getCurrentItem()).toString());
        Log.d(str, "run: maxPosition = " + slideshowTask.activity.wallpaperAdapter.getItemCount());
        // With 5 items, page 3 moves to 4, and page 4 meets 4 >= 4 and stops. An empty adapter
        // gives a limit of -1, so it stops at once.
        if (slideshowTask.activity.viewPager.getCurrentItem() >= slideshowTask.activity.wallpaperAdapter.getItemCount() - 1) {
            slideshowTask.activity.stopSlideshow(true);
            return;
        }
        // setCurrentItem with one argument changes the page using ViewPager's default scroll
        // behaviour.
        slideshowTask.activity.viewPager.setCurrentItem(slideshowTask.activity.viewPager.getCurrentItem() + 1);
    }
}
