package app.ui.fullscreen.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import androidx.lifecycle.Observer;
import java.util.List;


public final class WallpaperListObserver implements Observer {
    public final RandomActivity activity;

    public WallpaperListObserver(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        List favWallpapers = (List) o;
        Log.d(RandomActivity.TAG, "onChanged: ");
        // A null list, or position -1, leaves favourites and the button unchanged.
        // Otherwise the list is replaced, not merged; an empty list clears it.
        if (favWallpapers != null && activity.position >= 0) {
            activity.favWallpapers.clear();
            activity.favWallpapers.addAll(favWallpapers);
            activity.checkFavourite(activity.wallpapers.get(activity.position));
        }
    }
}
