/*
 * Reacts to a confirmed single tap on a zoomable downloads image, meaning a tap that
 * ImageViewTouch did not count as part of a double tap, by acting on the downloads pager fragment.
 */
package app.ui.adapter;

import app.prefs.OrientationHelper;
import app.ui.downloads.DownloadsPagerFragment;
import app.ui.downloads.PagerListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final RandomColorAdapter.RandomColorViewHolder holder;

    public ZoomTapListener(RandomColorAdapter.RandomColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSingleTapConfirmed() {
        RandomColorAdapter.RandomColorListener listener = this.holder.adapter.listener;
        this.holder.getAdapterPosition();
        // The adapter's listener must be a PagerListener, set before taps arrive; its fragment
        // field supplies both the bottom layout and the resources.
        PagerListener callback = (PagerListener) listener;
        DownloadsPagerFragment fragment = callback.fragment;
        // A single tap toggles the fragment's bottom bar, passing the current orientation to
        // OrientationHelper.
        OrientationHelper.toggleVisibility(fragment.bottomLayout, fragment.getResources().getConfiguration().orientation);
    }
}
