/*
 * Runnable that keeps a LocalWallpaper and a repository; run() passes the wallpaper to the
 * repository DAO's insert, on whatever thread executes the task.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.LocalWallpaper;

public final class LocalWallpaperInsertTask implements Runnable {
    public final LocalWallpaperRepository repository;
    public final LocalWallpaper wallpaper;

    public LocalWallpaperInsertTask(LocalWallpaperRepository repository, LocalWallpaper wallpaper) {
        this.repository = repository;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        repository.dao.insert(wallpaper);
    }
}
