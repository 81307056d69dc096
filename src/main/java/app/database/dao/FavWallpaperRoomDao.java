/*
 * Implements FavWallpaperDao with Room against the favourite_walls table. The constructor sets up
 * an insertion adapter and a shared DELETE statement keyed on previewLink, and inserts and deletes
 * run inside transactions. Reads turn each cursor row into a FavWallpaper built from its four
 * links and three integer fields, with the id set afterwards. The LiveData readers rerun their
 * query through the invalidation tracker whenever favourite_walls changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavWallpaperRoomDao implements FavWallpaperDao {
    /**
     * The database that the adapters and statements are bound to; every write checks that it is
     * not in a suspending transaction before opening its own.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FavWallpaper> insertionAdapter;
    /**
     * Compiled delete statement shared across deleteByPreviewLink calls through acquire and
     * release.
     */
    public final SharedSQLiteStatement deleteByPreviewLinkQuery;

    public FavWallpaperRoomDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<FavWallpaper>(roomDatabase) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // The id is the eighth value and passes through nullif, so an id of 0 is stored as
                // NULL rather than 0. OR ABORT throws on a constraint conflict instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `favourite_walls` (`thumbLink`,`previewLink`,`largeLink`,`originalLink`,`width`,`height`,`type`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavWallpaper favWallpaper) {
                // Positions 1 to 4 hold the links in the column order of the INSERT, and a null
                // link becomes a NULL column.
                if (favWallpaper.getThumbLink() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favWallpaper.getThumbLink());
                }
                if (favWallpaper.getPreviewLink() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favWallpaper.getPreviewLink());
                }
                if (favWallpaper.getLargeLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, favWallpaper.getLargeLink());
                }
                if (favWallpaper.getOriginalLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, favWallpaper.getOriginalLink());
                }
                // Width, height, type and id are always bound as numbers, never as NULL.
                statement.bindLong(5, (long) favWallpaper.getWidth());
                statement.bindLong(6, (long) favWallpaper.getHeight());
                statement.bindLong(7, (long) favWallpaper.getType());
                statement.bindLong(8, (long) favWallpaper.getId());
            }
        };
        this.deleteByPreviewLinkQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                return "DELETE FROM favourite_walls WHERE previewLink == ?";
            }
        };
    }

    @Override
    public void insert(FavWallpaper favWallpaper) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(favWallpaper);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<FavWallpaper> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so one failing row, for instance a
            // duplicate id, rolls back all of them.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByPreviewLink(String previewLink) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByPreviewLinkQuery.acquire();
        // A null link binds NULL. Because previewLink == NULL is never true in SQL, that call
        // deletes no rows.
        if (previewLink == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, previewLink);
        }
        this.database.beginTransaction();
        try {
            // Every row sharing the given preview link is removed, not just the first.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // This runs after endTransaction(), even on failure, and hands the statement back.
            this.deleteByPreviewLinkQuery.release(statement);
        }
    }

    @Override
    public List<FavWallpaper> getAll() {
        // Sorted by id descending, so ids 2, 8 and 5 come back as 8, 5, 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_walls ORDER BY id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int thumbIndex = c.t.a.z(cursor, "thumbLink");
            int previewIndex = c.t.a.z(cursor, "previewLink");
            int largeIndex = c.t.a.z(cursor, "largeLink");
            int originalIndex = c.t.a.z(cursor, "originalLink");
            int widthIndex = c.t.a.z(cursor, "width");
            int heightIndex = c.t.a.z(cursor, "height");
            int typeIndex = c.t.a.z(cursor, "type");
            int idIndex = c.t.a.z(cursor, "id");
            ArrayList<FavWallpaper> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes the values in the order thumb, preview, large, original,
                // width, height, type. A NULL link column becomes null, while the integer columns
                // are read with getInt.
                FavWallpaper favWallpaper = new FavWallpaper(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex), cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex), cursor.isNull(largeIndex) ? null : cursor.getString(largeIndex), cursor.isNull(originalIndex) ? null : cursor.getString(originalIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(typeIndex));
                // The id is not a constructor argument, so it is set separately after
                // construction.
                favWallpaper.setId(cursor.getInt(idIndex));
                arrayList.add(favWallpaper);
            }
            return arrayList;
        } finally {
            cursor.close();
            // Cursor and query are both released even when a row fails to map.
            query.release();
        }
    }

    @Override
    public LiveData<List<FavWallpaper>> getAllLive() {
        // Acquired once for the lifetime of the LiveData and reused on every rerun; finalize
        // releases it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_walls ORDER BY id DESC", 0);
        // The tracker calls the Callable again after writes to favourite_walls. false means no
        // wrapping transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favourite_walls"}, false, new Callable<List<FavWallpaper>>() {
            @Override
            public List<FavWallpaper> call() {
                Cursor cursor = DBUtil.query(FavWallpaperRoomDao.this.database, query,
                        false, null);
                try {
                    int thumbIndex = c.t.a.z(cursor, "thumbLink");
                    int previewIndex = c.t.a.z(cursor, "previewLink");
                    int largeIndex = c.t.a.z(cursor, "largeLink");
                    int originalIndex = c.t.a.z(cursor, "originalLink");
                    int widthIndex = c.t.a.z(cursor, "width");
                    int heightIndex = c.t.a.z(cursor, "height");
                    int typeIndex = c.t.a.z(cursor, "type");
                    int idIndex = c.t.a.z(cursor, "id");
                    ArrayList<FavWallpaper> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FavWallpaper favWallpaper = new FavWallpaper(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex), cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex), cursor.isNull(largeIndex) ? null : cursor.getString(largeIndex), cursor.isNull(originalIndex) ? null : cursor.getString(originalIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(typeIndex));
                        favWallpaper.setId(cursor.getInt(idIndex));
                        arrayList.add(favWallpaper);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed; the query stays open for later reruns.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public LiveData<Integer> getCount() {
        // COUNT(*) returns one row even on an empty table, giving 0. num stays null only if no row
        // or a NULL value is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favourite_walls", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favourite_walls"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer num = null;
                Cursor cursor = DBUtil.query(FavWallpaperRoomDao.this.database,
                        query, false, null);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
