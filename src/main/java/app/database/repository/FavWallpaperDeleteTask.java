/*
 * Runnable that, when run, calls the repository DAO's deleteByPreviewLink with the stored string,
 * which is named id here but is passed as the preview link.
 */
package app.database.repository;

public final class FavWallpaperDeleteTask implements Runnable {
    public final FavWallpaperRepository repository;
    public final String id;

    public FavWallpaperDeleteTask(FavWallpaperRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        repository.dao.deleteByPreviewLink(this.id);
    }
}
