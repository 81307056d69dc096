/*
 * A long press on a preview page stops the universal pager's slideshow.
 */
package app.ui.adapter;

import android.view.View;

import app.pager.listeners.UniversalPagerCallback;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

public final class UniversalPagerLongClickListener implements View.OnLongClickListener {
    public final PreviewAdapter.PreviewViewHolder holder;

    public UniversalPagerLongClickListener(PreviewAdapter.PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        UniversalPagerActivity activity = ((UniversalPagerCallback) this.holder.adapter.listener).activity;
        String tag = UniversalPagerActivity.TAG;
        activity.stopSlideshow(true);
        // Returning false leaves the long press unconsumed, so Android still delivers a click when
        // the finger lifts, and that click toggles the bottom layout as well.
        return false;
    }
}
