/*
 * Implements FavCollectionDao with Room against the favourite_collections table. The constructor
 * prepares an insertion adapter, an id-based deletion adapter and a shared DELETE-by-id statement
 * on the given RoomDatabase. Each write method wraps its work in a transaction. Each read maps
 * cursor rows into FavCollection objects, turning the isUnsplash integer into a Boolean and the
 * album JSON into an Album. The LiveData readers hand a Callable to the invalidation tracker, so
 * the query runs again whenever favourite_collections changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import app.json.AlbumParser;
import com.caldanex.brirerio.database.models.FavCollection;
import com.google.gson.Gson;
import com.caldanex.brirerio.models.unsplash.Album;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FavCollectionRoomDao implements FavCollectionDao {
    /**
     * Turns stored album JSON back into Album objects in the readers. The insertion path only
     * null-checks it and serializes with Gson directly.
     */
    public final AlbumParser converter = new AlbumParser();
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<FavCollection> deletionAdapter;
    public final EntityInsertionAdapter<FavCollection> insertionAdapter;
    /**
     * One compiled statement, reused across deleteById calls through acquire and release.
     */
    public final SharedSQLiteStatement deleteByIdQuery;

    public FavCollectionRoomDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<FavCollection>(roomDatabase) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // nullif turns an id of 0 into NULL, so a new collection with id 0 is not stored
                // with 0 as its key. OR ABORT makes a constraint conflict, such as an existing id,
                // abort this statement with an exception.
                return "INSERT OR ABORT INTO `favourite_collections` (`id`,`isUnsplash`,`album`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavCollection favCollection) {
                statement.bindLong(1, (long) favCollection.getId());
                Boolean isUnsplash = favCollection.isUnsplash();
                String data = null;
                // The flag is stored as 1/0, or NULL when unknown
                Integer num;
                if (isUnsplash == null) {
                    num = null;
                } else {
                    num = favCollection.isUnsplash().booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, num.intValue());
                }
                AlbumParser albumParser = FavCollectionRoomDao.this.converter;
                Album album = favCollection.getAlbum();
                Objects.requireNonNull(albumParser);
                if (album != null) {
                    // A non-null album is stored as Gson JSON text of its Album fields; a null
                    // album leaves the column NULL.
                    data = new Gson().toJson(album, Album.class);
                }
                if (data == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavCollection>(roomDatabase) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // Only the id is bound, so no other field of the passed entity affects which row
                // is removed.
                return "DELETE FROM `favourite_collections` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavCollection favCollection) {
                statement.bindLong(1, favCollection.getId());
            }
        };
        this.deleteByIdQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                return "DELETE FROM favourite_collections WHERE id=?";
            }
        };
    }

    @Override
    public void insertAll(List<FavCollection> list) {
        // Blocking writes must not run inside a suspending transaction, and this is checked before
        // a new transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every item goes in under one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(FavCollection favCollection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Removes the row whose id matches; an id with no row deletes nothing and raises no
            // error.
            this.deletionAdapter.handle(favCollection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(FavCollection favCollection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(favCollection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByIdQuery.acquire();
        statement.bindLong(1, (long) id);
        this.database.beginTransaction();
        try {
            // Deleting an id that has no row changes zero rows and still commits.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // This runs after endTransaction(), even on failure, and hands the statement back.
            this.deleteByIdQuery.release(statement);
        }
    }

    @Override
    public List<FavCollection> getAll() {
        // Rows come highest id first, so ids 7, 3 and 9 are returned as 9, 7, 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_collections ORDER BY id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The three positions found here are used for every row in the loop below.
            int idIndex = c.t.a.z(cursor, "id");
            int unsplashIndex = c.t.a.z(cursor, "isUnsplash");
            int albumIndex = c.t.a.z(cursor, "album");
            ArrayList<FavCollection> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FavCollection favCollection = new FavCollection();
                favCollection.setId(cursor.getInt(idIndex));
                // A NULL flag stays null. A stored 1 becomes true and 0 becomes false, and any
                // other nonzero value also maps to true.
                Integer valueOf = cursor.isNull(unsplashIndex) ? null : Integer.valueOf(cursor.getInt(unsplashIndex));
                favCollection.setUnsplash(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                // A NULL album column is handed to parseAlbum as null.
                favCollection.setAlbum(this.converter
                        .parseAlbum(cursor.isNull(albumIndex) ? null
                                : cursor.getString(albumIndex)));
                arrayList.add(favCollection);
            }
            return arrayList;
        } finally {
            // Both the cursor and the acquired query are given back even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<FavCollection>> getAllLive() {
        // The query is acquired once and reused by every recompute of the LiveData. It is released
        // only in finalize, when the callable is collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_collections ORDER BY id DESC", 0);
        // Naming favourite_collections as the observed table makes the tracker call the Callable
        // again after any write to it. false means the query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favourite_collections"}, false, new Callable<List<FavCollection>>() {
            @Override
            public List<FavCollection> call() {
                Cursor cursor = DBUtil.query(FavCollectionRoomDao.this.database, query,
                        false, null);
                try {
                    int idIndex = c.t.a.z(cursor, "id");
                    int unsplashIndex = c.t.a.z(cursor, "isUnsplash");
                    int albumIndex = c.t.a.z(cursor, "album");
                    ArrayList<FavCollection> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FavCollection favCollection = new FavCollection();
                        favCollection.setId(cursor.getInt(idIndex));
                        Integer valueOf = cursor.isNull(unsplashIndex) ? null : Integer.valueOf(cursor.getInt(unsplashIndex));
                        Boolean bool = null;
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                        favCollection.setUnsplash(bool);
                        favCollection.setAlbum(FavCollectionRoomDao.this.converter
                                .parseAlbum(cursor.isNull(albumIndex) ? null
                                        : cursor.getString(albumIndex)));
                        arrayList.add(favCollection);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here, since the query must stay alive for later
                    // recomputes.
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
        // COUNT(*) always yields one row, so the value is 0 for an empty table. null comes back
        // only if no row or a NULL value is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favourite_collections", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favourite_collections"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer num = null;
                Cursor cursor = DBUtil.query(FavCollectionRoomDao.this.database,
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
