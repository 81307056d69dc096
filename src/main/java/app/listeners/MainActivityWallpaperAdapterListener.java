/*
 * Holds a main activity reference as a search query adapter listener but declares no methods of
 * its own, so no callback here calls into the activity.
 */
package app.listeners;

import app.adapters.SearchQueryAdapter;

import com.caldanex.brirerio.views.activities.MainActivity;

public class MainActivityWallpaperAdapterListener implements SearchQueryAdapter.SearchQueryListener {

    public final MainActivity activity;

    public MainActivityWallpaperAdapterListener(MainActivity activity) {
        this.activity = activity;
    }
}
