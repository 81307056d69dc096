/*
 * Runnable that keeps a Playlist and a repository; run() passes the playlist to the repository
 * DAO's update, with the result discarded.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.Playlist;

public final class PlaylistUpdateTask implements Runnable {
    public final PlaylistRepository repository;
    public final Playlist playlist;

    public PlaylistUpdateTask(PlaylistRepository repository, Playlist playlist) {
        this.repository = repository;
        this.playlist = playlist;
    }

    @Override
    public final void run() {
        repository.dao.update(playlist);
    }
}
