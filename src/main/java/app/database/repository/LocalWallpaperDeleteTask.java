/*
 * Runnable that, when run, passes the captured LocalWallpaper to the repository DAO's delete, on
 * whatever thread executes it. It keeps the object itself, not a copy of its fields.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.LocalWallpaper;

public final class LocalWallpaperDeleteTask implements Runnable {
    public final LocalWallpaperRepository repository;
    public final LocalWallpaper wallpaper;

    public LocalWallpaperDeleteTask(LocalWallpaperRepository repository, LocalWallpaper wallpaper) {
        this.repository = repository;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        repository.dao.delete(wallpaper);
    }
}
