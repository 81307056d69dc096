package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.List;

/**
 * Copies observed favourites into favWallpapers and refreshes the favourite state of the page
 * shown.
 */
public final class UniversalListObserver implements Observer {
    public final UniversalPagerActivity activity;

    public UniversalListObserver(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // A null or empty list is ignored, so the previous favourites stay in place.
        if (list != null && list.size() > 0) {
            Log.d(UniversalPagerActivity.TAG, "onChanged: " + list);
            activity.favWallpapers.clear();
            activity.favWallpapers.addAll(list);
            activity.checkFavourite(activity.adapter.getItem(activity.pager.getCurrentItem()));
        }
    }
}
