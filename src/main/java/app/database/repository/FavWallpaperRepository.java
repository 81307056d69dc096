/*
 * Holds the FavWallpaperDao taken from the shared BrirerioRoomDatabase. It adds no methods, so its
 * tasks call the public dao field directly.
 */
package app.database.repository;

import android.content.Context;

import app.database.dao.FavWallpaperDao;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;

public class FavWallpaperRepository {
    public static final String TAG = "a0";
    public FavWallpaperDao dao;

    public FavWallpaperRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.favWallpaperDao();
    }
}
