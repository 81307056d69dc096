/*
 * Copies a LiveData list of favourite wallpapers into activity.favourites and then rechecks
 * whether the wallpaper on the current page is a favourite.
 */
package app.pager.listeners;

import androidx.lifecycle.Observer;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;


import java.util.List;
import java.util.Objects;

public final class UnsplashWallpapersObserver2 implements Observer {
    public final UnsplashPagerActivity activity;

    public UnsplashWallpapersObserver2(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        final UnsplashPagerActivity activity = this.activity;
        List favWallpapers = (List) o;
        Objects.requireNonNull(activity);
        // Null updates are ignored; an empty list means no favourites.
        if (favWallpapers != null) {
            activity.favourites.clear();
            activity.favourites.addAll(favWallpapers);
            // The current page's wallpaper comes from wallpaperAdapter at the viewPager's current
            // item, and it is checked again against the updated list.
            activity.checkFavourite(activity.wallpaperAdapter.getWallpaper(activity.viewPager.getCurrentItem()));
        }
    }
}
