/*
 * Observes the playlist LiveData for the favourites pager and mirrors each emission into
 * activity.playlists. The menu listener's add-to-playlist dialog builds its rows from that list.
 */
package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import java.util.List;
import java.util.Objects;

/**
 * Copies emitted playlists into activity.playlists. A null emission is skipped, leaving
 * the previous entries in place.
 */
public final class FavouritesPlaylistsObserver implements Observer {
    public final FavouritesPagerActivity activity;

    public FavouritesPlaylistsObserver(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        FavouritesPagerActivity activity = this.activity;
        // Observer is used raw, so the value arrives as Object; an emission that is not a List
        // would throw ClassCastException here, while null passes through the cast.
        List<Playlist> playlists = (List<Playlist>) o;
        Objects.requireNonNull(activity);
        Log.d(FavouritesPagerActivity.TAG, "subscribePlaylistUi: ");
        if (playlists != null) {
            Log.d(FavouritesPagerActivity.TAG, "subscribePlaylistUi: " + playlists.size());

            // Clearing and refilling the existing list keeps the same list object, so any code
            // already holding activity.playlists sees the new entries.
            activity.playlists.clear();
            activity.playlists.addAll(playlists);

        }

    }
}
