/*
 * Takes each album list published to the curated albums LiveData and pushes it into the fragment's
 * adapter, swapping the first-load spinner for the grid once data exists, while a null list
 * empties the adapter instead. Either way it clears isLoading so the scroll listener may request
 * the next page.
 */
package app.curated;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.wallpaper.grid.AlbumAdapter;

import java.util.List;

public final class AlbumsLoadObserver implements Observer {
    public final CuratedFragment fragment;

    public AlbumsLoadObserver(CuratedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        Log.d(CuratedFragment.TAG, "onChanged: ");
        if (list != null) {
            fragment.adapter.setAlbums(list);
            if (fragment.recyclerView.getVisibility() == View.INVISIBLE
                    || fragment.recyclerView.getVisibility() == View.GONE) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.mainProgressBar.setVisibility(View.GONE);
            }
        } else {
            AlbumAdapter adapter = fragment.adapter;
            // The size check skips a full redraw when the adapter holds nothing.
            if (adapter.albums.size() > 0) {
                adapter.albums.clear();
                adapter.notifyDataSetChanged();
            }
        }
        fragment.isLoading = false;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
