package app.ui.adapter;

import android.view.View;

import app.utils.ViewToggle;
import app.views.pagers.UnsplashPagerCallback;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class UnsplashClickListener implements View.OnClickListener {
    public final UnsplashAdapter.UnsplashViewHolder holder;

    public UnsplashClickListener(UnsplashAdapter.UnsplashViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be an UnsplashPagerCallback, or the cast throws.
        UnsplashPagerCallback callback = (UnsplashPagerCallback) this.holder.adapter.listener;
        UnsplashPagerActivity activity = callback.activity;
        // A tap toggles the bottom bar, passing the current orientation.
        ViewToggle.toggle(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
    }
}
