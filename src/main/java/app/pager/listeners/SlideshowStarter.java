/*
 * Starts the favourites slideshow unless one is already running, then shows a snackbar saying
 * which happened.
 */
package app.pager.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import java.util.Timer;

public final class SlideshowStarter implements Runnable {
    public final FavouritesPagerActivity activity;

    public SlideshowStarter(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FavouritesPagerActivity.SlideshowTask task = activity.slideshowTask;
        String message;
        int duration;
        // When a task is already running no new timer is made, so repeated taps do not stack a
        // second schedule on it.
        if (task != null && task.running) {
            message = activity.getString(R.string.slideshow_running);
            duration = 0;
        } else {
            activity.slideshowTimer = new Timer();
            FavouritesPagerActivity.SlideshowTask newTask = activity.slideshowTask = activity.new SlideshowTask();
            // First run with no delay, then every 10,000 ms at a fixed rate, so late runs are
            // caught up rather than drifting.
            activity.slideshowTimer.scheduleAtFixedRate(newTask, 0L, 10000L);
            message = activity.getString(R.string.slideshow_message);
            duration = -2;
        }
        activity.showSnackbar(message, duration);
    }
}
