/*
 * Starts a slideshow on a new Timer unless one is already running, and shows a snackbar telling
 * which case happened. It sets the activity's timer and slideshowTask fields, which later code
 * reads to test or stop the slideshow.
 */
package app.pager.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.Timer;

public final class UniversalSlideshowStarter implements Runnable {
    public final UniversalPagerActivity activity;

    public UniversalSlideshowStarter(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int snackbarDuration;
        String text;
        // A slideshow counts as running only when a task exists and its running flag is set; a
        // stopped task is replaced.
        if (activity.slideshowTask == null || !activity.slideshowTask.running) {
            activity.timer = new Timer();
            activity.slideshowTask = activity.new SlideshowTask();
            // Delay 0 and period 10000 ms give a first tick at once and then one every 10 seconds.
            activity.timer.scheduleAtFixedRate(activity.slideshowTask, 0, 10000);
            // The two branches pass different duration codes, -2 for the start message and 0 for
            // the already-running message.
            snackbarDuration = -2;
            text = activity.getString(R.string.slideshow_message);
        } else {
            snackbarDuration = 0;
            text = activity.getString(R.string.slideshow_running);
        }
        activity.showSnackbar(text, snackbarDuration);
    }
}
