/*
 * Feeds the favourite wallpapers list into the grid adapter and switches between the grid and the
 * empty layout.
 */
package app.ui.favourites;

import com.google.gson.Gson;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

public final class WallpapersObserver implements Observer {
    public final FavWallpapersFragment fragment;

    public WallpapersObserver(FavWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        FavWallpapersFragment fragment = this.fragment;
        List list = (List)obj;
        Objects.requireNonNull(fragment);
        // Null or empty input hides the grid and shows the empty layout without touching the
        // adapter.
        if (list == null || list.size() <= 0) {
            fragment.recyclerView.setVisibility(8);
            fragment.emptyLayout.setVisibility(0);
            return;
        }
        String tag = FavWallpapersFragment.TAG;
        // Each update logs its size and the whole list serialized to JSON with Gson before the
        // list is passed to addImages.
        Log.d(tag, "onChanged: " + list.size());
        Log.d(tag, "initAdapter: " + new Gson().toJson(list));
        fragment.adapter.addImages(list);
        fragment.recyclerView.setVisibility(0);
        fragment.emptyLayout.setVisibility(8);
    }
}
