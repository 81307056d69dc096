/*
 * Observes the favourite wallpaper list for the universal pager, copies each non-null update into
 * activity.favWallpapers and rechecks whether the page now shown is a favourite.
 */
package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.List;

public final class UniversalListObserver implements Observer {
    public final UniversalPagerActivity activity;

    public UniversalListObserver(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // A null list is ignored; an empty one means no favourites.
        if (list != null) {
            Log.d(UniversalPagerActivity.TAG, "onChanged: " + list);
            // Clearing and refilling keeps the same list object, so code holding favWallpapers
            // sees the new contents.
            activity.favWallpapers.clear();
            activity.favWallpapers.addAll(list);
            activity.checkFavourite(activity.adapter.getItem(activity.pager.getCurrentItem()));
        }
    }
}
