package app.ui.adapter;

import app.utils.ViewToggle;
import app.views.downloads.DownloadsFragment;
import app.views.downloads.DownloadsPreviewCallback;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final RandomColorAdapter.RandomColorViewHolder holder;

    public ZoomTapListener(RandomColorAdapter.RandomColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSingleTapConfirmed() {
        // The adapter's listener must be a DownloadsPreviewCallback, or the cast throws.
        RandomColorAdapter.RandomColorListener listener = this.holder.adapter.listener;
        this.holder.e();
        DownloadsPreviewCallback callback = (DownloadsPreviewCallback) listener;
        DownloadsFragment fragment = callback.fragment;
        // A single tap toggles the fragment's bottom bar, passing the current orientation to
        // ViewToggle.
        ViewToggle.toggle(fragment.bottomLayout, fragment.getResources().getConfiguration().orientation);
    }
}
