/*
 * Fills the update-playlist screen from an AutoWallpaper value delivered by LiveData. A missing
 * value or missing wallpaper list hides the list and shows "not available". Otherwise the value is
 * stored on the view model, a non-empty wallpaper list reloads the adapter and count, and a
 * present playlist sets the toolbar title and the name field.
 */
package app.listeners.auto;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import app.adapters.LocalWallpaperAdapter;

import java.util.List;

public final class UpdatePlaylistObserver implements Observer {
    public final UpdatePlaylistActivity activity;

    public UpdatePlaylistObserver(UpdatePlaylistActivity updatePlaylistActivity) {
        this.activity = updatePlaylistActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UpdatePlaylistActivity updatePlaylistActivity = this.activity;
        AutoWallpaper autoWallpaper = (AutoWallpaper) obj;
        // Only a null list takes this path. An empty list goes on to the steps below.
        if (autoWallpaper == null || autoWallpaper.getWallpapers() == null) {
            updatePlaylistActivity.recyclerView.setVisibility(8);
            updatePlaylistActivity.countView.setText(updatePlaylistActivity.getText(R.string.not_available));
            return;
        }
        Playlist playlist = autoWallpaper.getPlaylist();
        // The value is stored before any view work, so the view model always holds the latest
        // non-null delivery, even one with an empty list.
        updatePlaylistActivity.viewModel.autoWallpaper = autoWallpaper;
        List<LocalWallpaper> wallpapers = autoWallpaper.getWallpapers();
        // For an empty list, the count label, list visibility and adapter are left as they were,
        // and only the playlist fields below are refreshed.
        if (wallpapers.size() > 0) {
            updatePlaylistActivity.countView.setText(String.valueOf(wallpapers.size()));
            updatePlaylistActivity.recyclerView.setVisibility(0);
            LocalWallpaperAdapter localWallpaperAdapter = updatePlaylistActivity.adapter;
            localWallpaperAdapter.wallpapers.clear();
            localWallpaperAdapter.wallpapers.addAll(wallpapers);
            // Clearing and refilling the adapter's list and then calling notifyDataSetChanged
            // redraws every row.
            localWallpaperAdapter.notifyDataSetChanged();
        }
        // Without a playlist, the title and name field keep their current values.
        if (playlist != null) {
            String name = playlist.getName();
            updatePlaylistActivity.toolbar.setTitle(R.string.customize_playlist);
            EditText editText = updatePlaylistActivity.nameField.getEditText();
            // The text field inside the input layout can be absent, so the name is written only
            // when it exists.
            if (editText != null) {
                editText.setText(name);
            }
        }
    }
}
