/*
 * Pads a view in the favourites pager by the system window inset so its content clears the
 * navigation bar, choosing the edge from the activity's current orientation.
 */
package app.pager.listeners;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesInsetsListener implements View.OnApplyWindowInsetsListener {
    public final FavouritesPagerActivity activity;

    public FavouritesInsetsListener(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Log.d(FavouritesPagerActivity.TAG,
                "onCreate: navigationBarHeight = " + windowInsets.getSystemWindowInsetBottom());
        // Portrait pads the bottom, landscape pads the left side.
        if (activity.getResources().getConfiguration().orientation == 1) {
            // setPadding replaces all four edges, so the other sides are reset to zero on each
            // inset pass.
            view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        } else {
            view.setPadding(windowInsets.getSystemWindowInsetLeft(), 0, 0, 0);
        }
        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets;
    }
}
