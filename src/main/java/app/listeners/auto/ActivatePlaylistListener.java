/*
 * Dialog button handler that activates a playlist on the auto wallpaper screen. It first picks the
 * wallpaper to show and then tells the activity to activate the playlist. Finally it either
 * refreshes the playlist rows or opens the live wallpaper change screen with AutoWallpaperService
 * preselected.
 */
package app.listeners.auto;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.caldanex.brirerio.background.service.AutoWallpaperService;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

import java.util.List;

import app.prefs.layout.grid.GridLayoutHelper;

/**
 * Activates the playlist, showing its first processed wallpaper first (none when processedCount
 * is 0). While the live wallpaper is the current one the rows show the new active playlist;
 * otherwise the system's picker is opened for it.
 */
public final class ActivatePlaylistListener implements DialogInterface.OnClickListener {
    public final AutoWallpaperActivity activity;
    public final int processedCount;
    public final Playlist playlist;
    public final List<LocalWallpaper> wallpapers;

    public ActivatePlaylistListener(AutoWallpaperActivity activity, int processedCount, Playlist playlist, List<LocalWallpaper> wallpapers) {
        this.activity = activity;
        this.processedCount = processedCount;
        this.playlist = playlist;
        this.wallpapers = wallpapers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LocalWallpaper first = null;
        // Scans in list order for the first wallpaper that needs no processing; with
        // processedCount 0 the loop never runs, so first stays null. For example, processing flags
        // [true, false, false] pick index 1.
        for (int i = 0; processedCount > 0 && first == null && i < wallpapers.size(); i++) {
            if (!wallpapers.get(i).getProcessingRequired()) first = wallpapers.get(i);
        }
        activity.activatePlaylist(playlist, first);
        // With the service already running, no picker is needed, so only the rows are redrawn to
        // show the new active playlist.
        if (GridLayoutHelper.isWallpaperServiceRunning(activity)) {
            activity.playlistAdapter.notifyDataSetChanged();
        } else {
            activity.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, AutoWallpaperService.class)));
        }
    }
}
