/*
 * Click listener that reads FavouritesPagerActivity.TAG into a local and does nothing else, so a
 * click has no visible effect.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesEmptyClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so a single shared instance is reused.
     */
    public static final FavouritesEmptyClickListener instance = new FavouritesEmptyClickListener();

    @Override
    public final void onClick(View v) {
        String tag = FavouritesPagerActivity.TAG;
    }
}
