/*
 * Data access contract for playlists: writes take a Playlist, and reads by playlist id return
 * either the plain Playlist or the AutoWallpaper pairing, once or as LiveData.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import java.util.List;

/**
 * Playlists of the auto wallpaper feature, alone or paired with their local_wallpaper rows.
 */
public interface AutoWallpaperDao {
    void upsert(Playlist playlist);

    long insertPlaylist(Playlist playlist);

    void update(Playlist playlist);

    /**
     * Deletion takes a numeric id, while the finders take the id as a String.
     */
    void deleteById(long playlistId);

    Playlist findPlaylist(String playlistId);

    AutoWallpaper findWallpaper(String playlistId);

    LiveData<AutoWallpaper> observeWallpaper(String playlistId);

    LiveData<List<AutoWallpaper>> getAllWallpapers();

    LiveData<List<Playlist>> getAllPlaylists();

    LiveData<Integer> getCount();
}
