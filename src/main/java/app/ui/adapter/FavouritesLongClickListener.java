/*
 * Handles a long press on a favourites preview by asking the pager activity to stop its slideshow,
 * reached through the adapter's listener cast to FavouritesItemListener.
 */
package app.ui.adapter;

import android.view.View;

import app.pager.listeners.FavouritesItemListener;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesLongClickListener implements View.OnLongClickListener {
    public final FavAdapter.FavViewHolder holder;

    public FavouritesLongClickListener(FavAdapter.FavViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        FavouritesPagerActivity activity = ((FavouritesItemListener) this.holder.adapter.listener).activity;
        String tag = FavouritesPagerActivity.TAG;
        activity.stopSlideshow(true);
        // Returning true consumes the long press, so no regular click follows when the finger
        // lifts.
        return true;
    }
}
