/*
 * Starts the wallhaven slideshow, or reports that it is already running. A new Timer and
 * SlideshowTask are created only when there is no task or the current one is not running.
 */
package app.pager.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import java.util.Timer;

public final class HavenSlideshowStarter implements Runnable {
    public final HavenPagerActivity activity;

    public HavenSlideshowStarter(HavenPagerActivity havenPagerActivity) {
        this.activity = havenPagerActivity;
    }

    @Override
    public final void run() {
        String str;
        int duration;
        HavenPagerActivity havenPagerActivity = this.activity;
        HavenPagerActivity.SlideshowTask slideshowTask = havenPagerActivity.slideshowTask;
        if (slideshowTask == null || !slideshowTask.running) {
            // Each start creates a fresh Timer and stores it, together with the new task, on the
            // activity.
            havenPagerActivity.slideshowTimer = new Timer();
            HavenPagerActivity.SlideshowTask newTask = havenPagerActivity.new SlideshowTask();
            havenPagerActivity.slideshowTask = newTask;
            // Runs at once and then every 10000 ms, which is one slide every 10 seconds.
            havenPagerActivity.slideshowTimer.scheduleAtFixedRate(newTask, 0, 10000);
            str = havenPagerActivity.getString(R.string.slideshow_message);
            // The start message is passed a duration of -2, while the already-running notice uses
            // 0.
            duration = -2;
        } else {
            str = havenPagerActivity.getString(R.string.slideshow_running);
            duration = 0;
        }
        havenPagerActivity.showSnackbar(str, duration);
    }
}
