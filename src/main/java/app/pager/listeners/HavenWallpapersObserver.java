/*
 * Copies a LiveData list of favourite wallpapers into activity.favourites, then refreshes the
 * favourite state of the wallpaper on the current page so its indicator matches the new list.
 */
package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;


import java.util.List;
import java.util.Objects;

public final class HavenWallpapersObserver implements Observer {
    public final HavenPagerActivity activity;

    public HavenWallpapersObserver(HavenPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        final HavenPagerActivity activity = this.activity;
        List favWallpapers = (List) o;
        Objects.requireNonNull(activity);
        Log.d(HavenPagerActivity.TAG, "onChanged: ");
        // Null updates are ignored; an empty list means no favourites.
        if (favWallpapers != null) {
            activity.favourites.clear();
            activity.favourites.addAll(favWallpapers);
            // The page on screen is checked again because the list it depends on has just changed.
            activity.loadFavouriteState(activity.adapter.getItem(activity.pager.getCurrentItem()));
        }
    }
}
