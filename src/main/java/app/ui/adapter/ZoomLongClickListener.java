/*
 * On a long press over a downloads page, stops the downloads pager fragment's slideshow through
 * the static stopSlideshow helper.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.downloads.DownloadsPagerFragment;
import app.ui.downloads.PagerListener;

public final class ZoomLongClickListener implements View.OnLongClickListener {
    public final RandomColorAdapter.RandomColorViewHolder holder;

    public ZoomLongClickListener(RandomColorAdapter.RandomColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        RandomColorAdapter.RandomColorListener listener = this.holder.adapter.listener;
        holder.getAdapterPosition();

        // The listener must be a PagerListener; returning true afterwards consumes the press so no
        // click follows.
        DownloadsPagerFragment.stopSlideshow(((PagerListener) listener).fragment, true);
        return true;
    }
}
