/*
 * Runnable that keeps a Playlist and a repository; run() passes the playlist to the repository
 * DAO's insertPlaylist on the executing thread.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.Playlist;

public final class PlaylistInsertTask implements Runnable {
    public final PlaylistRepository repository;
    public final Playlist playlist;

    public PlaylistInsertTask(PlaylistRepository repository, Playlist playlist) {
        this.repository = repository;
        this.playlist = playlist;
    }

    @Override
    public final void run() {
        repository.dao.insertPlaylist(playlist);
    }
}
