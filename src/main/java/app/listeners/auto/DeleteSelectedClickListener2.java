/*
 * Removes the wallpapers ticked in the create-playlist adapter from the view model's list, after
 * the user confirms a delete dialog. Ticked positions are first resolved to their LocalWallpaper
 * objects, and then those objects are removed. The list is then re-published through its LiveData,
 * and any open action mode is finished.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.wallpaper.viewmodel.PlaylistCreateViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class DeleteSelectedClickListener2 implements DialogInterface.OnClickListener {
    public final CreatePlaylistActivity activity;

    public DeleteSelectedClickListener2(CreatePlaylistActivity createPlaylistActivity) {
        this.activity = createPlaylistActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        PlaylistCreateViewModel playlistCreateViewModel = createPlaylistActivity.viewModel;
        HashMap<Integer, Boolean> hashMap = createPlaylistActivity.wallpaperAdapter.selectedMap;
        Objects.requireNonNull(playlistCreateViewModel);
        ArrayList arrayList = new ArrayList();
        // Only entries whose value is true count. Each key is used as an index into
        // localWallpapers, so keys must be valid positions in that list.
        Iterator<Map.Entry<Integer, Boolean>> it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> next = it.next();
            if (next.getValue().booleanValue()) {
                int intValue = next.getKey().intValue();
                arrayList.add(playlistCreateViewModel.localWallpapers.get(intValue));
                Log.d(PlaylistCreateViewModel.TAG, "deleteSelected: " + intValue);
            }
        }
        // Removal happens only after every position has been resolved. Removing by index inside
        // the first loop would shift later items: with positions 1 and 3 ticked, deleting 1 first
        // would turn the old item 3 into item 2.
        Iterator removeIterator = arrayList.iterator();
        while (removeIterator.hasNext()) {
            // remove(Object) drops the first element equal to each collected wallpaper.
            playlistCreateViewModel.localWallpapers.remove((LocalWallpaper) removeIterator.next());
        }
        Log.d(PlaylistCreateViewModel.TAG, "deleteSelected: success");
        // setValue on the same list reference still notifies observers, which redraw the list and
        // count.
        playlistCreateViewModel.localWallpapersLiveData.setValue(playlistCreateViewModel.localWallpapers);
        androidx.appcompat.view.ActionMode actionMode = createPlaylistActivity.actionMode;
        // Ending the action mode leaves selection mode once the delete is done. When no action
        // mode is open, nothing happens.
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
