package app.ui.adapter;

import android.view.View;

import app.views.downloads.DownloadsFragment;
import app.views.downloads.DownloadsPreviewCallback;

public final class ZoomLongClickListener implements View.OnLongClickListener {
    public final RandomColorAdapter.RandomColorViewHolder holder;

    public ZoomLongClickListener(RandomColorAdapter.RandomColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The listener is cast to DownloadsPreviewCallback below, so no other type works.
        RandomColorAdapter.RandomColorListener listener = this.holder.adapter.listener;
        holder.e();

        DownloadsFragment.stopSlideshow(((DownloadsPreviewCallback) listener).fragment, true);
        // Returning true consumes the long press.
        return true;
    }
}
