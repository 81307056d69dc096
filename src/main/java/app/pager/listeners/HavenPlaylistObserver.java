/*
 * Mirrors a LiveData list of playlists into activity.playlists, which HavenMenuClickListener reads
 * to build its playlist dialog. The raw Observer receives Object, so the value is cast to List.
 */
package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;


import java.util.List;
import java.util.Objects;

public final class HavenPlaylistObserver implements Observer {
    public final HavenPagerActivity activity;

    public HavenPlaylistObserver(HavenPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        final HavenPagerActivity activity = this.activity;
        List playlists = (List) o;
        Objects.requireNonNull(activity);
        Log.d(HavenPagerActivity.TAG, "subscribePlaylistUi: ");
        // Null updates are ignored, keeping the previous playlists that the playlist menu reads;
        // an empty list clears them.
        if (playlists != null) {
            Log.d(HavenPagerActivity.TAG, "subscribePlaylistUi: " + playlists.size());
            // The list is cleared and refilled in place, so code holding activity.playlists sees
            // the new contents without receiving a new list.
            activity.playlists.clear();
            activity.playlists.addAll(playlists);
        }
    }
}
