/*
 * Handles a tap on a favourites preview image by toggling the pager activity's bottom layout
 * through OrientationHelper, passing the current screen orientation.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs.OrientationHelper;
import app.pager.listeners.FavouritesItemListener;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesClickListener implements View.OnClickListener {
    public final FavAdapter.FavViewHolder holder;

    public FavouritesClickListener(FavAdapter.FavViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a FavouritesItemListener; any other type throws
        // ClassCastException, and a null listener throws NullPointerException on the next line.
        FavouritesItemListener callback = (FavouritesItemListener) this.holder.adapter.listener;
        FavouritesPagerActivity activity = callback.activity;
        OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
    }
}
