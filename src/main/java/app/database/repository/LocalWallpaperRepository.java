/*
 * Wraps the LocalWallpaperDao from the shared BrirerioRoomDatabase with two ways to update a
 * LocalWallpaper. One queues the update on the database executor and gives no result; the other
 * runs on the calling thread and returns the DAO's int result.
 */
package app.database.repository;

import android.content.Context;
import android.util.Log;

import app.database.dao.LocalWallpaperDao;
import app.util.LogFormatter;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.LocalWallpaper;

public class LocalWallpaperRepository {
    public static final String TAG = "b0";
    public final LocalWallpaperDao dao;

    public LocalWallpaperRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.localWallpaperDao();
    }


    /**
     * Queues the update on BrirerioRoomDatabase.databaseExecutor and returns before it runs; no
     * result reaches the caller.
     */
    public void updateAsync(LocalWallpaper wallpaper) {
        // wallpaper must be non-null, because getId() is called before the task is queued.
        Log.d(TAG, LogFormatter.builderFor("update: ").append(wallpaper.getId()).toString());
        BrirerioRoomDatabase.databaseExecutor.execute(new LocalWallpaperUpdateTask(this, wallpaper));
    }

    /**
     * Same as updateSync: it logs and calls dao.update on the calling thread.
     */
    public int update(LocalWallpaper wallpaper) {
        return updateSync(wallpaper);
    }

    /**
     * Blocks the calling thread until dao.update returns, and passes its int result back
     * unchanged.
     */
    public int updateSync(LocalWallpaper wallpaper) {
        Log.d(TAG, LogFormatter.builderFor("update: ").append(wallpaper.getId()).toString());
        return dao.update(wallpaper);
    }
}
