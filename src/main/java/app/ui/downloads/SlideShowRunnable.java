/*
 * Performs one slideshow step: it advances the pager by one page with the default animation, or
 * stops the slideshow through the fragment once the last page is showing.
 */
package app.ui.downloads;

import android.util.Log;

import java.util.Objects;

public final class SlideShowRunnable implements Runnable {
    public final DownloadsPagerFragment.SlideshowTask pagerListener;

    @Override // java.lang.Runnable
    public final void run() {
        DownloadsPagerFragment.SlideshowTask slideshowTask = this.pagerListener;
        Objects.requireNonNull(slideshowTask);
        String str = DownloadsPagerFragment.TAG;
        Log.d(str, "run: currentPosition = " + slideshowTask.fragment.pager.getCurrentItem());
        Log.d(str, "run: maxPosition = " + slideshowTask.fragment.adapter.getItemCount());
        // With 5 items the last index is 4, so at position 4 the slideshow stops instead of moving
        // on. An empty adapter gives -1, so the slideshow stops at once.
        if (slideshowTask.fragment.pager.getCurrentItem() >= slideshowTask.fragment.adapter.getItemCount() - 1) {
            DownloadsPagerFragment.stopSlideshow(slideshowTask.fragment, true);
        } else {
            slideshowTask.fragment.pager.setCurrentItem(slideshowTask.fragment.pager.getCurrentItem() + 1);
        }
    }

    public SlideShowRunnable(DownloadsPagerFragment.SlideshowTask slideshowTask) {
        this.pagerListener = slideshowTask;
    }
}
