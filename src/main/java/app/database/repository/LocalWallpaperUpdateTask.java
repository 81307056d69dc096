/*
 * Runnable that keeps a LocalWallpaper and a repository; run() passes the wallpaper to the
 * repository DAO's update, with the result discarded.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.LocalWallpaper;

public final class LocalWallpaperUpdateTask implements Runnable {
    public final LocalWallpaperRepository repository;
    public final LocalWallpaper wallpaper;

    public LocalWallpaperUpdateTask(LocalWallpaperRepository repository, LocalWallpaper wallpaper) {
        this.repository = repository;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        repository.dao.update(wallpaper);
    }
}
