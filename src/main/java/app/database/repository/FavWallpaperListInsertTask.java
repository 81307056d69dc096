/*
 * Runnable that passes the stored raw List to the repository DAO's insertAll when run. It holds
 * the list by reference, so changes made before run() are included.
 */
package app.database.repository;

import java.util.List;

public final class FavWallpaperListInsertTask implements Runnable {
    public final FavWallpaperRepository repository;
    public final List wallpapers;

    public FavWallpaperListInsertTask(FavWallpaperRepository repository, List wallpapers) {
        this.repository = repository;
        this.wallpapers = wallpapers;
    }

    @Override
    public final void run() {
        repository.dao.insertAll(wallpapers);
    }
}
