/*
 * Runnable that, when run, calls the repository DAO's deleteById with the long id captured at
 * construction.
 */
package app.database.repository;

public final class PlaylistDeleteTask implements Runnable {
    public final PlaylistRepository repository;
    public final long id;

    public PlaylistDeleteTask(PlaylistRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        repository.dao.deleteById(id);
    }
}
