/*
 * A long press on an Unsplash preview page stops the pager activity's slideshow and consumes the
 * event.
 */
package app.ui.adapter;

import android.view.View;

import app.pager.listeners.UnsplashPreviewCallback;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class UnsplashLongClickListener implements View.OnLongClickListener {
    public final PreviewAdapter2.PreviewViewHolder holder;

    public UnsplashLongClickListener(PreviewAdapter2.PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The adapter's callback must be an UnsplashPreviewCallback; a null callback throws
        // NullPointerException on the field access.
        UnsplashPagerActivity activity = ((UnsplashPreviewCallback) this.holder.adapter.callback).activity;
        String tag = UnsplashPagerActivity.TAG;
        activity.stopSlideshow(true);
        return true;
    }
}
