package app.listeners.auto;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import java.util.List;

/**
 * Mirrors the favourite wallpapers into the activity's favWallpapers, which the dialog for adding
 * favourites offers.
 */
public final class UpdatePlaylistFavouritesObserver implements Observer {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onChanged(Object obj) {
        UpdatePlaylistActivity activity = this.activity;
        List list = (List) obj;
        Log.d(UpdatePlaylistActivity.TAG, "onChanged: ");
        // A null update leaves the earlier contents in place; an empty one clears them.
        if (list != null) {
            activity.favWallpapers.clear();
            activity.favWallpapers.addAll(list);
        }
    }

    public UpdatePlaylistFavouritesObserver(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
