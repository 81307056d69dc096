/*
 * Starts the Unsplash pager slideshow unless its task is already running, and shows a snackbar in
 * both cases.
 */
package app.pager.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;

public final class StartSlideshowRunnable implements Runnable {
    public final UnsplashPagerActivity activity;

    public StartSlideshowRunnable(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        UnsplashPagerActivity activity = this.activity;
        // When a task is running, a "running" message shows for LENGTH_LONG; otherwise the start
        // message uses LENGTH_INDEFINITE and stays until dismissed.
        String message = (activity.slideshowTask != null && activity.slideshowTask.running)
                ? activity.getString(R.string.slideshow_running)
                : activity.getString(R.string.slideshow_message);
        int length = (activity.slideshowTask != null && activity.slideshowTask.running) ?
                Snackbar.LENGTH_LONG
                : Snackbar.LENGTH_INDEFINITE;
        if (activity.slideshowTask == null || !activity.slideshowTask.running) {
            activity.slideshowTimer = new Timer();
            // A new SlideshowTask is needed each time, because java.util.Timer throws
            // IllegalStateException when a TimerTask that was already scheduled is scheduled
            // again.
            activity.slideshowTask = activity.new SlideshowTask();
            // Delay 0 and period 10000 ms: the first run happens at once and the task then repeats
            // every 10 seconds on the Timer's own thread.
            activity.slideshowTimer.scheduleAtFixedRate(activity.slideshowTask, 0,10000);
        }
        activity.showSnackbar(message, length);
    }
}
