/*
 * Turns the favourites picked in the dialog into new LocalWallpaper rows in the current auto
 * wallpaper's playlist. Selected adapter positions become FavWallpaper items, each of which is
 * copied into an online LocalWallpaper. The batch is then inserted through the view model before
 * the dialog closes.
 */
package app.listeners.auto;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import app.adapters.FavWallpaperAdapter;
import app.wallpaper.viewmodel.WallpaperViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class SaveFavouritesClickListener implements View.OnClickListener {
    public final UpdatePlaylistActivity activity;
    public final FavWallpaperAdapter adapter;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        if (adapter.getSelectedCount() > 0) {
            Map selectedMap = adapter.selectedMap;
            ArrayList list = new ArrayList<>();
            // Only entries whose value is true count, so positions toggled off but still in the
            // map are skipped; items follow the map's own iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) selectedMap.entrySet()) {
                if ((Boolean) entry.getValue()) {
                    list.add(adapter.getItem(((Integer) entry.getKey()).intValue()));
                }
            }
            WallpaperViewModel viewModel = activity.viewModel;
            ArrayList<LocalWallpaper> wallpapers = new ArrayList<>();
            for (FavWallpaper favWallpaper : (ArrayList<FavWallpaper>) list) {
                LocalWallpaper wallpaper = new LocalWallpaper();
                // Names come from the millisecond clock, so several wallpapers built in the same
                // millisecond get the same name.
                wallpaper.setName("Fav_" + System.currentTimeMillis());
                wallpaper.setOffline(false);
                // Relies on viewModel.autoWallpaper and its playlist being set; each row is tied
                // to that playlist's id.
                wallpaper.setPlaylistId(viewModel.autoWallpaper.getPlaylist().getPlaylistId());
                wallpaper.setOriginalPath(favWallpaper.getOriginalLink());
                wallpaper.setThumbnail(favWallpaper.getThumbLink());
                wallpapers.add(wallpaper);
            }
            if (wallpapers.size() > 0) {
                viewModel.insertAll(wallpapers);
            }
        } else {
            Toast.makeText(activity, "No wallpapers selected!", Toast.LENGTH_SHORT).show();
        }
        // Reached on both paths, so the dialog closes whether or not anything was saved.
        dialog.dismiss();
    }

    public SaveFavouritesClickListener(UpdatePlaylistActivity activity, FavWallpaperAdapter adapter, Dialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
