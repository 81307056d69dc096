/*
 * Confirms the deletion of the wallpapers checked in UpdatePlaylistActivity's adapter. It counts
 * the true entries in selectedMap and deletes each selected LocalWallpaper through the view model.
 * When every item is selected, it also deletes the playlist on the database executor and leaves
 * the screen after a short delay. Any open action mode is finished at the end, even when no
 * playlist id is set.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.adapters.LocalWallpaperAdapter;
import app.database.repository.PlaylistDeleteTask;
import app.database.repository.PlaylistRepository;
import app.wallpaper.viewmodel.WallpaperViewModel;

public final class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdatePlaylistActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        if (activity.playlistId != null) {
            LocalWallpaperAdapter adapter = activity.adapter;
            // Only true values are counted, so entries unchecked back to false don't count; for
            // example, {0:true, 1:false, 2:true} gives 2.
            int selectedCount = Collections.frequency(adapter.selectedMap.values(), true);
            int totalCount = adapter.getItemCount();
            // every wallpaper is selected, so the playlist itself goes too
            boolean deletePlaylist = selectedCount == totalCount;
            if (deletePlaylist) {
                // Posting with a 250 ms delay runs the back navigation after this handler returns,
                // once the deletes below have been issued.
                new Handler().postDelayed(activity::onBackPressed, 250L);
            }
            WallpaperViewModel viewModel = activity.viewModel;
            HashMap<Integer, Boolean> selectedItems = activity.adapter.selectedMap;
            AutoWallpaper autoWallpaper = viewModel.autoWallpaper;
            if (autoWallpaper != null) {
                List<LocalWallpaper> wallpaperList = autoWallpaper.getWallpapers();
                Playlist playlist = viewModel.autoWallpaper.getPlaylist();
                for (Map.Entry<Integer, Boolean> entry : selectedItems.entrySet()) {
                    boolean isSelected = entry.getValue();
                    if (isSelected) {
                        Integer index = entry.getKey();
                        // Map keys are adapter positions used directly as indexes into the
                        // wallpaper list, so the list order must match the adapter's.
                        LocalWallpaper localWallpaper = wallpaperList.get(index);
                        viewModel.deleteWallpaper(localWallpaper);
                        Log.d(WallpaperViewModel.TAG, "deleteSelected: " + index);
                    }
                }
                if (deletePlaylist) {
                    PlaylistRepository playlistRepository = viewModel.playlistRepository;
                    Objects.requireNonNull(playlistRepository);
                    // The playlist row is deleted away from the calling thread through the shared
                    // database executor.
                    BrirerioRoomDatabase.databaseExecutor.execute(new PlaylistDeleteTask(playlistRepository, playlist.getId()));
                    Log.d(WallpaperViewModel.TAG, "deleteSelected: deleted playlist");
                }
                Log.d(WallpaperViewModel.TAG, "deleteSelected: success");
            }
        }

        // This runs even when playlistId is null, so selection mode ends whenever the dialog is
        // confirmed.
        if (activity.actionMode != null)
            activity.actionMode.finish();
    }

    public DeleteSelectedClickListener(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
