/*
 * Declares the operations on stored local wallpapers: inserts, update, delete, lookup by id both
 * once and as LiveData, and name searches.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.LiveWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;

import java.util.List;

public interface LocalWallpaperDao {

    void insert(LocalWallpaper localWallpaper);

    void insertAll(List<LocalWallpaper> localWallpapers);

    int update(LocalWallpaper localWallpaper);

    void delete(LocalWallpaper localWallpaper);

    LiveData<LocalWallpaper> getLiveById(int id);

    LocalWallpaper getById(int id);

    List<LocalWallpaper> findByName(String name);

    /**
     * The only method here that yields LiveWallpaper items rather than LocalWallpaper ones.
     */
    LiveData<List<LiveWallpaper>> findLiveWallpapersByName(String name);

}
