/*
 * Serves playlists and auto wallpapers from the AutoWallpaperDao. Lookups by url or unique id run
 * on the calling thread. The playlist list comes back as LiveData, and playlist updates are queued
 * on the database executor.
 */
package app.database.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.database.dao.AutoWallpaperDao;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import java.util.List;

public class PlaylistRepository {
    public final AutoWallpaperDao dao;

    public PlaylistRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.autoWallpaperDao();
    }

    public AutoWallpaper getAutoWallpaper(String url) {
        return dao.findWallpaper(url);
    }

    public Playlist getPlaylist(String uniqueId) {
        return dao.findPlaylist(uniqueId);
    }

    public LiveData<List<Playlist>> getPlaylists() {
        // Alias of getAllPlaylists; both return the same DAO LiveData.
        return getAllPlaylists();
    }

    public LiveData<List<Playlist>> getAllPlaylists() {
        return dao.getAllPlaylists();
    }

    /**
     * Returns before the update runs, and no result or failure reaches the caller.
     */
    public void updatePlaylistAsync(Playlist playlist) {
        BrirerioRoomDatabase.databaseExecutor.execute(new PlaylistUpdateTask(this, playlist));
    }
}
