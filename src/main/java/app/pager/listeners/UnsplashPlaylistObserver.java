/*
 * Keeps the Unsplash pager's playlists list in step with a LiveData of playlists. Each non-null
 * emission replaces the list's contents, and the add-to-playlist listener indexes into that list.
 */
package app.pager.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;


import java.util.List;
import app.util.LogFormatter;

public final class UnsplashPlaylistObserver implements Observer {
    public final UnsplashPagerActivity activity;

    public UnsplashPlaylistObserver(UnsplashPagerActivity unsplashPagerActivity) {
        this.activity = unsplashPagerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UnsplashPagerActivity unsplashPagerActivity = this.activity;
        // The raw Observer delivers an Object, which is cast to a List here.
        List list = (List) obj;
        Log.d(UnsplashPagerActivity.TAG, "subscribePlaylistUi: ");
        // A null emission keeps the previous playlists; an empty one clears them.
        if (list != null) {
            LogFormatter.logSize(list, LogFormatter.builderFor("subscribePlaylistUi: "), UnsplashPagerActivity.TAG);
            // Clearing and refilling keeps the same list object, so any holder of that reference
            // sees the new order. A later index therefore picks from the latest emission.
            unsplashPagerActivity.playlists.clear();
            unsplashPagerActivity.playlists.addAll(list);
        }
    }
}
