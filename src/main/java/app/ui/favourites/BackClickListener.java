/*
 * Click listener that passes any click on its view to the favourites activity's back handling, as
 * if the back key had been pressed.
 */
package app.ui.favourites;

import android.view.View;

import com.caldanex.brirerio.views.activities.favourites.FavouritesActivity;

public final class BackClickListener implements View.OnClickListener {
    public final FavouritesActivity activity;

    public BackClickListener(FavouritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
