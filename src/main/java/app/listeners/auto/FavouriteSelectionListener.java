/*
 * Keeps the selection of favourite wallpapers in a FavWallpaperAdapter in step with a count label.
 * Long presses activate the ScrollTracker, clicks toggle items, and each selection change rewrites
 * the TextView.
 */
package app.listeners.auto;

import android.view.View;
import android.widget.TextView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.adapters.FavWallpaperAdapter;
import app.prefs.touch.ScrollTracker;

import java.util.Locale;

public class FavouriteSelectionListener implements FavWallpaperAdapter.FavSelectionListener {
    public final ScrollTracker tracker;
    public final CreatePlaylistActivity activity;
    public final FavWallpaperAdapter adapter;
    public final TextView countView;

    public FavouriteSelectionListener(CreatePlaylistActivity activity,
            FavWallpaperAdapter adapter,
            ScrollTracker tracker, TextView countView) {
        this.activity = activity;
        this.adapter = adapter;
        this.tracker = tracker;
        this.countView = countView;
    }

    @Override
    public void onItemLongClick(int position) {
        // Starts tracker-driven selection at the pressed position.
        tracker.setActive(true, position);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Unlike CreatePlaylistSelectionListener, a click toggles the item even when nothing is
        // selected yet.
        adapter.setSelected(position, !adapter.isSelected(position));
    }

    @Override
    public void onSelectionChanged() {
        int selected = adapter.getSelectedCount();
        // Two selected gives "Selected (2) wallpapers", while zero restores the
        // select_your_wallpaper prompt.
        if (selected > 0) {
            countView.setText(String.format(Locale.ENGLISH, "Selected (%d) wallpapers", selected));
        } else {
            countView.setText(activity.getString(R.string.select_your_wallpaper));
        }
    }
}
