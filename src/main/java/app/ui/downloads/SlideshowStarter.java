/*
 * Starts a slideshow on the pager fragment, or reports that one is already running, then shows the
 * matching snackbar.
 */
package app.ui.downloads;

import com.caldanex.brirerio.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;

public final class SlideshowStarter implements Runnable {
    public final DownloadsPagerFragment fragment;

    public SlideshowStarter(DownloadsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final int duration;
        final String message;
        // Otherwise a new Timer fires a new SlideshowTask at once and then every 10000 ms, that is
        // every 10 seconds. The start message stays until dismissed, while the already-running
        // notice uses LENGTH_LONG.
        if (fragment.slideshowTask != null && fragment.slideshowTask.running) {
            duration = Snackbar.LENGTH_LONG;
            message = fragment.getString(R.string.slideshow_running);
        } else {
            fragment.slideshowTimer = new Timer();
            fragment.slideshowTask = fragment.new SlideshowTask();
            fragment.slideshowTimer.scheduleAtFixedRate(
                    fragment.slideshowTask, 0, 10000L);
            duration = Snackbar.LENGTH_INDEFINITE;
            message = fragment.getString(R.string.slideshow_message);
        }
        fragment.showSnackbar(message, duration);
    }
}
