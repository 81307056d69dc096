/*
 * Moves the favourites pager one page forward on each slideshow tick, and stops the slideshow once
 * the last page is showing.
 */
package app.pager.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class SlideshowAdvancer implements Runnable {
    public final FavouritesPagerActivity.SlideshowTask slideshowTask;

    public SlideshowAdvancer(FavouritesPagerActivity.SlideshowTask slideshowTask) {
        this.slideshowTask = slideshowTask;
    }

    @Override
    public final void run() {
        FavouritesPagerActivity.SlideshowTask task = slideshowTask;
        String tag = FavouritesPagerActivity.TAG;
        Log.d(tag, "run: currentPosition = " + task.activity.pager.getCurrentItem());
        Log.d(tag, "run: maxPosition = " + task.activity.adapter.getItemCount());
        // Stop at the last page, otherwise move on to the next one.
        if (task.activity.pager.getCurrentItem() >= task.activity.adapter.getItemCount() - 1) {
            task.activity.stopSlideshow(true);
        } else {
            int next = task.activity.pager.getCurrentItem() + 1;
            task.activity.pager.setCurrentItem(next);
        }
    }
}
