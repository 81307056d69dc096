package app.ui.fullscreen.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import java.util.List;

public final class WallpaperListObserver implements c.q.r {
    public final RandomActivity activity;

    public WallpaperListObserver(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        List favWallpapers = (List) o;
        Log.d(RandomActivity.TAG, "onChanged: ");
        // A null or empty list, or position -1, leaves favourites and the button unchanged.
        // Otherwise the list is replaced, not merged.
        if (favWallpapers != null && favWallpapers.size() > 0 && activity.position >= 0) {
            activity.favourites.clear();
            activity.favourites.addAll(favWallpapers);
            activity.refreshFavourite(activity.wallpapers.get(activity.position));
        }
    }
}
