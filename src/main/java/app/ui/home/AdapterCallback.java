/*
 * Bundles the fragment with the orientation and span count used to build the grid; m0 installs it
 * as the adapter's listener.
 */
package app.ui.home;

import app.wallpaper.grid.WallpaperAdapter;

public class AdapterCallback implements WallpaperAdapter.WallpaperAdapterListener {
    public final HomeFragment fragment;
    public final int orientation;
    public final int spanCount;

    public AdapterCallback(HomeFragment fragment, int orientation, int spanCount) {
        this.fragment = fragment;
        this.orientation = orientation;
        this.spanCount = spanCount;
    }
}
