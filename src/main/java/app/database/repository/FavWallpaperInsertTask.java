/*
 * Runnable that keeps a FavWallpaper and a repository; run() passes the wallpaper to the
 * repository DAO's insert, on whatever thread executes the task.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.FavWallpaper;

public final class FavWallpaperInsertTask implements Runnable {
    public final FavWallpaperRepository repository;
    public final FavWallpaper wallpaper;

    public FavWallpaperInsertTask(FavWallpaperRepository repository, FavWallpaper wallpaper) {
        this.repository = repository;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        repository.dao.insert(wallpaper);
    }
}
