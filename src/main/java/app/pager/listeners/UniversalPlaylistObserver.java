/*
 * Keeps the universal pager's activity.playlists in step with an observed playlist list, replacing
 * its contents on each non-null update; the menu listener reads that list when building the
 * playlist dialog.
 */
package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.List;

public final class UniversalPlaylistObserver implements Observer {
    public final UniversalPagerActivity activity;

    public UniversalPlaylistObserver(UniversalPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Playlist> list = ((List<Playlist>) obj);
        Log.d(UniversalPagerActivity.TAG, "subscribePlaylistUi: ");
        // Null updates are skipped, so the playlists held before stay in place.
        if (list != null) {
            Log.d(UniversalPagerActivity.TAG, "subscribePlaylistUi: " + list);
            // Refilling in place keeps the same list object; an empty update leaves it empty.
            activity.playlists.clear();
            activity.playlists.addAll(list);
        }
    }
}
