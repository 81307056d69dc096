/*
 * Room DAO implementation for profiles. Four statement objects cover insert, single delete, update
 * and delete-all, and every read maps rows through one shared cursor helper. The insert and update
 * adapters bind the same six columns through __bindProfile, and the update adds its WHERE id at
 * position 7. Each write runs in its own transaction on the calling thread. The LiveData reads
 * re-run when the profiles table changes; the direct reads run once and release their query
 * straight away.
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

import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProfileDao against the profiles table. The two ProfileWallpaper fields are stored as
 * JSON text in the lockscreen and homescreen columns.
 */
public final class ProfileDaoImpl implements ProfileDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

    public final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

    public final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ProfileDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a profile whose nonzero id already exists
                // replaces that row instead of failing, while nullif turns an id of 0 into NULL so
                // that a new key is assigned.
                return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`created_at`,`modified_at`,`lockscreen`,`homescreen`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Profile value) {
                __bindProfile(statement, value);
            }
        };
        this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `profiles` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Profile value) {
                // Deletion binds only the id; the other fields of the passed profile are ignored.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                // The SET includes id, bound to the same value as the WHERE, so the key does not
                // change; OR ABORT fails the statement on a constraint conflict.
                return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`created_at` = ?,`modified_at` = ?,`lockscreen` = ?,`homescreen` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Profile value) {
                __bindProfile(statement, value);
                // Position 7 fills the WHERE clause, so the row matched is the one with the
                // profile's current id; a profile not in the table updates nothing and raises no
                // error.
                statement.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM profiles";
            }
        };
    }

    /**
     * Binds positions 1 to 6 in the column order of the insert and update statements.
     */
    private static void __bindProfile(final SupportSQLiteStatement statement, final Profile value) {
        statement.bindLong(1, value.getId());
        // Wallpapers are converted to JSON before binding, so a null wallpaper becomes NULL like
        // any null string.
        final String[] _texts = {value.getName(), value.getCreatedAt(), value.getModifiedAt(),
                __fromWallpaper(value.getLockscreen()), __fromWallpaper(value.getHomescreen())};
        for (int _i = 0; _i < _texts.length; _i++) {
            if (_texts[_i] == null) {
                statement.bindNull(_i + 2);
            } else {
                statement.bindString(_i + 2, _texts[_i]);
            }
        }
    }

    private static String __fromWallpaper(final ProfileWallpaper wallpaper) {
        // Serialises with the declared class, so Gson writes the ProfileWallpaper fields; null
        // stays null, so the column holds NULL.
        return wallpaper == null ? null : new Gson().toJson(wallpaper, ProfileWallpaper.class);
    }

    private static ProfileWallpaper __toWallpaper(final Cursor cursor, final int index) {
        // A NULL column gives a null wallpaper; any other text is parsed as ProfileWallpaper JSON,
        // and malformed text makes Gson throw out of the read.
        return cursor.isNull(index) ? null : new Gson().fromJson(cursor.getString(index), ProfileWallpaper.class);
    }

    private static String __getStringOrNull(final Cursor cursor, final int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Maps every remaining row of the cursor to a Profile, looking columns up by name; the caller
     * owns the cursor and closes it, and an empty cursor gives an empty list.
     */
    private static List<Profile> __readProfiles(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
        final int _cursorIndexOfLockscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "lockscreen");
        final int _cursorIndexOfHomescreen = CursorUtil.getColumnIndexOrThrow(_cursor, "homescreen");
        final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final Profile _item = new Profile();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setName(__getStringOrNull(_cursor, _cursorIndexOfName));
            _item.setCreatedAt(__getStringOrNull(_cursor, _cursorIndexOfCreatedAt));
            _item.setModifiedAt(__getStringOrNull(_cursor, _cursorIndexOfModifiedAt));
            _item.setLockscreen(__toWallpaper(_cursor, _cursorIndexOfLockscreen));
            _item.setHomescreen(__toWallpaper(_cursor, _cursorIndexOfHomescreen));
            _result.add(_item);
        }
        return _result;
    }

    @Override
    public long insertProfile(final Profile profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the rowid of the inserted row, so a profile inserted with
            // id 0 learns the id it was given.
            final long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Profile> profiles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All profiles go in under one transaction, so a failure on any of them rolls back the
            // whole batch.
            __insertionAdapterOfProfile.insert(profiles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Profile profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfProfile.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Profile profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfProfile.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and returned in finally, so the next
        // call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Profile>> getAllProfiles() {
        // Reused by each re-run of the LiveData query and released when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<List<Profile>>() {
            @Override
            public List<Profile> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readProfiles(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<Profile> getProfilesDirect() {
        // Blocking one-shot read on the calling thread; the query is released in finally, right
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return __readProfiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Profile getProfileById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id=?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An id that is not stored gives null.
            final List<Profile> _result = __readProfiles(_cursor);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles", 0);
        // Observes the profiles table, so inserts and deletes push a new count to observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) without grouping always yields one row, so this returns the count;
                    // the null branch only guards an empty or NULL result.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
