/*
 * Applies each emission of favourite wallpapers to the favourites pager's adapter. It computes a
 * DiffUtil diff between the adapter and the new list, replaces adapter.favorites, and dispatches
 * the item-level changes. It then posts FavouritesDelayedRefresh and, 250 ms later,
 * PostponedTransitionRunnable.
 */
package app.pager.listeners;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.adapter.FavAdapter;
import app.ui.adapter.FavDiffCallback;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public final class FavouritesWallpapersObserver implements Observer {
    public final FavouritesPagerActivity activity;

    public FavouritesWallpapersObserver(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        FavouritesPagerActivity activity = this.activity;
        List list = (List) arg;
        Objects.requireNonNull(activity);
        // The whole list is turned into JSON for this log line on every emission; for a null list
        // Gson produces the text "null".
        Log.d(FavouritesPagerActivity.TAG, "subscribeUi: " + new Gson().toJson(list)); {
            // A null or empty emission leaves the adapter untouched and posts neither runnable.
            if (list != null && list.size() > 0) {
                FavAdapter adapter = activity.adapter;
                // The diff is computed while adapter.favorites still holds the old rows; the list
                // is replaced next, and the updates are dispatched only afterwards so the
                // notifications match the new data.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FavDiffCallback(adapter, list));
                adapter.favorites.clear();
                adapter.favorites.addAll(list);
                diffResult.dispatchUpdatesTo(adapter);
                new Handler().post(new FavouritesDelayedRefresh(activity));
                new Handler().postDelayed(new PostponedTransitionRunnable(activity), 250);
            }
        }
    }
}
