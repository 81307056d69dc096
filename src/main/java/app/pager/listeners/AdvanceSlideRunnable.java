/*
 * Moves the slideshow one page forward each time it runs and stops the slideshow once the last
 * page is showing. It reaches the pager and adapter through the activity of the SlideshowTask it
 * wraps.
 */
package app.pager.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.Objects;

public final class AdvanceSlideRunnable implements Runnable {
    public final UniversalPagerActivity.SlideshowTask pager;

    public AdvanceSlideRunnable(UniversalPagerActivity.SlideshowTask pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        final UniversalPagerActivity.SlideshowTask task = this.pager;
        Objects.requireNonNull(task); {
            Log.d(UniversalPagerActivity.TAG, "run: currentPosition = " + task.activity.pager.getCurrentItem());
            Log.d(UniversalPagerActivity.TAG, "run: maxPosition = " + task.activity.adapter.getItemCount());
            // With 5 items the last index is 4, so at item 4 stopSlideshow(true) runs instead of
            // moving to 5; an empty adapter (count 0, limit -1) also stops.
            if (task.activity.pager.getCurrentItem() >= task.activity.adapter.getItemCount() - 1) {
                task.activity.stopSlideshow(true);
            } else {
                int position = task.activity.pager.getCurrentItem() + 1;
                task.activity.pager.setCurrentItem(position);
            }
        }
    }
}
