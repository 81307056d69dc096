/*
 * Keeps the create-playlist wallpaper list and its count label in step with a LiveData list. A
 * null or empty value hides the list and shows the "not available" text. Otherwise it shows the
 * count, makes the list visible and reloads the adapter.
 */
package app.listeners.auto;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.adapters.LocalWallpaperAdapter;

import java.util.List;
import java.util.Objects;

public final class CreatePlaylistWallpapersObserver implements Observer {
    public final CreatePlaylistActivity activity;

    public CreatePlaylistWallpapersObserver(CreatePlaylistActivity createPlaylistActivity) {
        this.activity = createPlaylistActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        List list = (List) obj;
        Objects.requireNonNull(createPlaylistActivity);
        // Null and empty are treated the same way. Visibility 8 is View.GONE, and the adapter's
        // old contents stay in place while the list is hidden.
        if (list == null || list.size() <= 0) {
            createPlaylistActivity.wallpaperList.setVisibility(8);
            createPlaylistActivity.countView.setText(createPlaylistActivity.getText(R.string.not_available));
            return;
        }
        // For example, a three-item list sets the label to "3" and reloads the adapter with those
        // three items.
        createPlaylistActivity.countView.setText(String.valueOf(list.size()));
        createPlaylistActivity.wallpaperList.setVisibility(0);
        LocalWallpaperAdapter localWallpaperAdapter = createPlaylistActivity.wallpaperAdapter;
        // The adapter's list is cleared and refilled, then notifyDataSetChanged redraws every row,
        // because no finer change events are sent.
        localWallpaperAdapter.wallpapers.clear();
        localWallpaperAdapter.wallpapers.addAll(list);
        localWallpaperAdapter.notifyDataSetChanged();
    }
}
