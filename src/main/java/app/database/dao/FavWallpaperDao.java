/*
 * Declares storage operations for favourite wallpapers: a one-shot list, an observable list and
 * count, single and bulk inserts, and deletion by preview link.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.List;

public interface FavWallpaperDao {
    List<FavWallpaper> getAll();

    LiveData<List<FavWallpaper>> getAllLive();

    LiveData<Integer> getCount();

    void insert(FavWallpaper favWallpaper);

    void insertAll(List<FavWallpaper> favWallpapers);

    void deleteByPreviewLink(String previewLink);
}
