package app.ui.adapter;

import android.view.View;

import app.views.pagers.UnsplashPagerCallback;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class UnsplashLongClickListener implements View.OnLongClickListener {
    public final UnsplashAdapter.UnsplashViewHolder holder;

    public UnsplashLongClickListener(UnsplashAdapter.UnsplashViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The adapter's listener must be an UnsplashPagerCallback, or the cast throws.
        UnsplashPagerActivity activity = ((UnsplashPagerCallback) this.holder.adapter.listener).activity;
        String tag = UnsplashPagerActivity.TAG;
        activity.stopSlideshow(true);
        // Returning true consumes the long press after the slideshow is stopped.
        return true;
    }
}
