/*
 * Holds the favourites pager activity for the FavAdapter.FavListener callbacks; this class
 * declares no methods.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import app.ui.adapter.FavAdapter;

public class FavouritesItemListener implements FavAdapter.FavListener {
    public final FavouritesPagerActivity activity;

    public FavouritesItemListener(FavouritesPagerActivity activity) {
        this.activity = activity;
    }
}
