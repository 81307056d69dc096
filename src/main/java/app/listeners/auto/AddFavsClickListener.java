/*
 * Turns the favourites ticked in a gallery dialog into new playlist entries for the
 * create-playlist screen. On click it reads the adapter's selection map, looks up each ticked
 * position, and copies every favourite into a fresh LocalWallpaper. The copies are appended to the
 * view model's list, which is then re-published through its LiveData so observers redraw. With
 * nothing selected it shows a short toast instead, and the dialog is dismissed in both cases.
 */
package app.listeners.auto;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.adapters.FavWallpaperAdapter;
import app.wallpaper.viewmodel.PlaylistCreateViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class AddFavsClickListener implements View.OnClickListener {
    public final CreatePlaylistActivity activity;
    public final FavWallpaperAdapter gallery;
    public final Dialog dialog;

    public AddFavsClickListener(CreatePlaylistActivity createPlaylistActivity, FavWallpaperAdapter favWallpaperAdapter, Dialog dialog) {
        this.activity = createPlaylistActivity;
        this.gallery = favWallpaperAdapter;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        FavWallpaperAdapter favWallpaperAdapter = this.gallery;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(createPlaylistActivity);
        // The selection count gates all of the work. When it is zero, only the toast is shown (0
        // is Toast.LENGTH_SHORT), and the dialog still closes at the end.
        if (favWallpaperAdapter.getSelectedCount() > 0) {
            Map<Integer, Boolean> map = favWallpaperAdapter.selectedMap;
            ArrayList arrayList = new ArrayList();
            Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> next = it.next();
                // Only entries whose value is true are taken, so a position that was ticked and
                // then unticked is skipped. Keys are adapter positions passed to getItem, and they
                // are visited in the map's own iteration order.
                if (next.getValue().booleanValue()) {
                    arrayList.add(favWallpaperAdapter.getItem(next.getKey().intValue()));
                }
            }
            PlaylistCreateViewModel playlistCreateViewModel = createPlaylistActivity.viewModel;
            Objects.requireNonNull(playlistCreateViewModel);
            ArrayList newWallpapers = new ArrayList();
            Iterator favIterator = arrayList.iterator();
            while (favIterator.hasNext()) {
                FavWallpaper favWallpaper = (FavWallpaper) favIterator.next();
                LocalWallpaper localWallpaper = new LocalWallpaper();
                // Each copy gets "Fav_" plus the current time in milliseconds as its name, is
                // marked not offline, and takes its original path and thumbnail from the
                // favourite's links.
                localWallpaper.setName("Fav_" + System.currentTimeMillis());
                localWallpaper.setOffline(false);
                localWallpaper.setOriginalPath(favWallpaper.getOriginalLink());
                localWallpaper.setThumbnail(favWallpaper.getThumbLink());
                newWallpapers.add(localWallpaper);
            }
            if (newWallpapers.size() > 0) {
                // The same list object is appended to and then set on the LiveData again. setValue
                // notifies active observers even though the reference is unchanged.
                playlistCreateViewModel.localWallpapers.addAll(newWallpapers);
                playlistCreateViewModel.localWallpapersLiveData.setValue(playlistCreateViewModel.localWallpapers);
            }
        } else {
            Toast.makeText(createPlaylistActivity, "No wallpapers selected!", 0).show();
        }
        // Dismissal comes after the view model update, so the new entries are published before the
        // dialog goes away.
        dialog.dismiss();
    }
}
