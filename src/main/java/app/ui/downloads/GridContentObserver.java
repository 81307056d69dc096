/*
 * Observes the media list for a fragment and switches between an empty-state layout and a
 * staggered grid. A null or empty list shows the layout, hides the grid and clears the adapter's
 * items. A non-empty list sets up the grid the first time no adapter is attached, then replaces
 * the adapter's items and selection with the new list.
 */
package app.ui.downloads;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.Observer;

import app.adapters.StaggeredThumbAdapter;
import app.util.LogFormatter;

import java.util.List;
import java.util.Objects;
import android.content.res.Configuration;

public final class GridContentObserver implements Observer {
    public final MediaFragment fragment;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        MediaFragment mediaFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(mediaFragment);
        if (list == null || list.size() <= 0) {
            mediaFragment.layout.setVisibility(0);
            mediaFragment.recyclerView.setVisibility(8);
            StaggeredThumbAdapter staggeredThumbAdapter = mediaFragment.adapter;
            staggeredThumbAdapter.thumbs.clear();
            staggeredThumbAdapter.notifyDataSetChanged();
            return;
        }
        // Grid setup runs only while no adapter is attached, so the orientation-dependent column
        // count is fixed at the first load and is not recomputed on later emissions.
        if (mediaFragment.recyclerView.getAdapter() == null) {
            int columns = LogFormatter.getInt(2, mediaFragment.preferences, "StagGrid");
            // Landscape shows one column more than the stored setting
            if (mediaFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Stored values 1, 2 and 3 become 2, 3 and 4; any other value is kept, so 4 stays
                // 4.
                if (columns == 1) {
                    columns = 2;
                } else if (columns == 2) {
                    columns = 3;
                } else if (columns == 3) {
                    columns = 4;
                }
            }
            // The second argument, 1, is the vertical orientation.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(columns, 1);
            mediaFragment.layoutManager = staggeredGridLayoutManager;
            mediaFragment.recyclerView.setLayoutManager(staggeredGridLayoutManager);
            LogFormatter.setupRecyclerView(mediaFragment.recyclerView);
            mediaFragment.recyclerView.setAdapter(mediaFragment.adapter);
            mediaFragment.recyclerView.addOnItemTouchListener(mediaFragment.helper);
        }
        mediaFragment.recyclerView.setVisibility(0);
        mediaFragment.layout.setVisibility(8);
        StaggeredThumbAdapter staggeredThumbAdapter2 = mediaFragment.adapter;
        staggeredThumbAdapter2.thumbs.clear();
        // Selection marks are cleared along with the items because they are keyed by positions in
        // the old list.
        staggeredThumbAdapter2.selectedMap.clear();
        staggeredThumbAdapter2.thumbs.addAll(list);
        staggeredThumbAdapter2.notifyDataSetChanged();
    }

    public GridContentObserver(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }
}
