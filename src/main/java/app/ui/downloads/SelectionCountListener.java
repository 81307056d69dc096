/*
 * Turns the grid adapter's selection map into a count and posts it to the view model's total.
 */
package app.ui.downloads;

import app.adapters.StaggeredThumbAdapter;

import java.util.Collections;

public class SelectionCountListener implements StaggeredThumbAdapter.StaggeredThumbListener {
    public final MediaFragment fragment;

    public SelectionCountListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Counts true values rather than using the map size, because entries can hold false; {0:true,
     * 1:false, 4:true} gives 2.
     */
    public void onSelectionChanged() {
        int size = Collections.frequency(fragment.adapter.selectedMap.values(), true);
        fragment.viewModel.total.postValue(size);
    }
}
