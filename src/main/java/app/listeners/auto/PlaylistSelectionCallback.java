/*
 * Selection callback for the favourites grid on the playlist update screen. A long press activates
 * the ScrollTracker at the pressed position, a plain tap toggles that item, and each change
 * rewrites the count label.
 */
package app.listeners.auto;

import android.view.View;
import android.widget.TextView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import java.util.Locale;

import app.adapters.FavWallpaperAdapter;
import app.prefs.touch.ScrollTracker;

public class PlaylistSelectionCallback implements FavWallpaperAdapter.FavSelectionListener {
    public final UpdatePlaylistActivity activity;
    public final FavWallpaperAdapter adapter;
    public final ScrollTracker selectionManager;
    public final TextView countView;

    public PlaylistSelectionCallback(UpdatePlaylistActivity activity, FavWallpaperAdapter adapter, ScrollTracker selectionManager, TextView countView) {
        this.activity = activity;
        this.adapter = adapter;
        this.selectionManager = selectionManager;
        this.countView = countView;
    }

    @Override
    public void onItemLongClick(int position) {
        selectionManager.setActive(true, position);
    }

    @Override
    public void onItemClick(int position, View view) {
        // This toggles even when nothing is selected yet, so a single tap is enough to start a
        // selection.
        adapter.setSelected(position, !adapter.isSelected(position));
    }

    @Override
    public void onSelectionChanged() {
        int count = adapter.getSelectedCount();
        if (count > 0) {
            // With 3 selected the label reads "Selected (3) wallpapers", and Locale.ENGLISH keeps
            // Western digits whatever the device locale; at 0 the select_your_wallpaper prompt
            // returns.
            countView.setText(String.format(Locale.ENGLISH, "Selected (%d) wallpapers", count));
        } else {
            countView.setText(activity.getString(R.string.select_your_wallpaper));
        }
    }
}
