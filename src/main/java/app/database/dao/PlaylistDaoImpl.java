/*
 * Stores and reads playlist rows in a Room SQLite database, and joins each playlist to its
 * local_wallpaper rows through the shared playlistId text. Writes use insert, update and delete
 * statements built once in the constructor. Each call binds its values and runs inside its own
 * transaction. Reads copy cursor columns into Playlist objects field by field, turning SQL NULL
 * into Java null. The AutoWallpaper reads first collect the playlistId keys from the playlist
 * rows, then pass that key map to loadWallpapers, which fills one LocalWallpaper list per key
 * before the results are assembled. The LiveData reads register the tables they depend on with
 * Room's invalidation tracker, so their query runs again whenever one of those tables changes.
 */
package app.database.dao;

import android.database.Cursor;
import android.graphics.PointF;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.CropStyleMapper;
import app.json.FacesFoundJson;
import app.json.ObjectsFoundJson;

import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Each public method carries out one query of the AutoWallpaperDao interface against the single
 * database held in __db. Every field is final, so the class holds no state that changes between
 * calls, only reusable adapters, statements and converters.
 */
public final class PlaylistDaoImpl implements AutoWallpaperDao {
    /**
     * Turns the detectedObjects text column into the value set on each LocalWallpaper;
     * loadWallpapers is its only user in this class.
     */
    public final ObjectsFoundJson __objectsFoundJson = new ObjectsFoundJson();

    /**
     * Maps the integer cropStyle column back to the crop style set on each LocalWallpaper in
     * loadWallpapers.
     */
    public final CropStyleMapper __cropStyleMapper = new CropStyleMapper();

    /**
     * The database that every query, transaction and invalidation tracker here runs against; it is
     * supplied once through the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Binds a whole Playlist into the INSERT OR REPLACE statement; both upsert and insertPlaylist
     * go through it.
     */
    public final EntityInsertionAdapter<Playlist> __insertionAdapterOfPlaylist;

    /**
     * Deletes a Playlist by its id alone; its bind method reads no other field of the object.
     */
    public final EntityDeletionOrUpdateAdapter<Playlist> __deletionAdapterOfPlaylist;

    /**
     * Rewrites every column of the row whose id matches the Playlist passed to update.
     */
    public final EntityDeletionOrUpdateAdapter<Playlist> __updateAdapterOfPlaylist;

    /**
     * The shared delete-by-id statement. Each use must acquire it, bind it, run it and release it,
     * so the same compiled statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Every adapter is built against the same database and compiles the SQL returned by its c
     * method. The bind methods fill the placeholders in the exact column order of that SQL, so
     * changing a column list also means changing the matching bind indexes.
     */
    public PlaylistDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // nullif turns a bound id of 0 into NULL, so a Playlist whose id was never set is
                // not written as row 0. OR REPLACE makes a row that clashes on a key replace the
                // existing row instead of failing the insert.
                return "INSERT OR REPLACE INTO `playlist` (`id`,`playlistId`,`name`,`isOffline`,`state`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Playlist value) {
                // The id is bound as given; the nullif in the SQL takes care of the zero case.
                statement.bindLong(1, value.getId());
                if (value.getPlaylistId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPlaylistId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                final Integer _tmp;
                // The nullable Boolean is stored as an SQLite integer: true becomes 1, false
                // becomes 0 and null stays NULL. The read methods map these back, so all three
                // states survive a round trip.
                _tmp = value.isOffline() == null ? null : (value.isOffline() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (value.getState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getState());
                }
                // The timestamps are nullable Longs and are bound as integers only when present;
                // otherwise the column gets NULL.
                if (value.getCreatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getCreatedAt());
                }
                if (value.getModifiedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getModifiedAt());
                }
            }
        };
        this.__deletionAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // This SQL has only the id placeholder, so two Playlist objects with the same id
                // delete the same row whatever their other fields hold.
                return "DELETE FROM `playlist` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Playlist value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // OR ABORT stops this statement and undoes its own changes if a constraint fails.
                // The id appears both in SET and in WHERE.
                return "UPDATE OR ABORT `playlist` SET `id` = ?,`playlistId` = ?,`name` = ?,`isOffline` = ?,`state` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Playlist value) {
                // Placeholders 1 to 7 follow the same order and null handling as the insert
                // binding; placeholder 8 is the WHERE id.
                statement.bindLong(1, value.getId());
                if (value.getPlaylistId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPlaylistId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                final Integer _tmp;
                _tmp = value.isOffline() == null ? null : (value.isOffline() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (value.getState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getState());
                }
                if (value.getCreatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getCreatedAt());
                }
                if (value.getModifiedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getModifiedAt());
                }
                // This finds the row to rewrite. It gets the same value as placeholder 1, so the
                // id column itself keeps its value.
                statement.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // Unlike the entity delete adapter, this statement takes a raw long id rather than
                // a Playlist, and deleteById binds it each time it is acquired.
                final String _query = "DELETE FROM playlist WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Writes the playlist in its own transaction. If the insert throws, endTransaction runs
     * without setTransactionSuccessful, and the change is rolled back.
     */
    @Override
    public void upsert(final Playlist tmpMapPlaylist) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It runs before any database work, so such a call fails before anything is written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Because of INSERT OR REPLACE, an existing row with the same key is replaced rather
            // than rejected, which is why one method serves both for new and for existing
            // playlists.
            __insertionAdapterOfPlaylist.insert(tmpMapPlaylist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the same insert as upsert, but returns the row id that SQLite reports for the written
     * row. A caller that passed id 0 can learn from it which id the row ended up with.
     */
    @Override
    public long insertPlaylist(final Playlist playlist) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfPlaylist.insertAndReturnId(playlist);
            // The transaction is marked successful before the value is returned; the finally block
            // then ends it and commits.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the row that matches playlist's id. The count returned by handle is discarded, so
     * when no row has that id nothing changes and no error is raised.
     */
    @Override
    public void update(final Playlist playlist) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPlaylist.handle(playlist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id column equals the argument; the argument is compared with id, not
     * with the playlistId text column.
     */
    @Override
    public void deleteById(final long playlistId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. The finally
        // block releases it on every path, including when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, playlistId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction has ended, so it goes back to
            // the shared slot once all work on it is done.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Returns the first playlist whose playlistId text equals the argument, or null when none
     * matches. Only one table is read here, so no transaction is opened.
     */
    @Override
    public Playlist findPlaylist(final String playlistId) {
        // A null argument is bound as NULL, and in SQL NULL == NULL is not true, so
        // findPlaylist(null) always returns null.
        final String _sql = "SELECT * FROM playlist WHERE playlistId==?";
        // The 1 is the number of bind arguments. The acquired query object has to be released,
        // which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (playlistId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, playlistId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
            final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
            final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
            final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
            final int _cursorIndexOfState = c.t.a.z(_cursor, "state");
            final int _cursorIndexOfCreatedAt = c.t.a.z(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = c.t.a.z(_cursor, "modified_at");
            final Playlist _result;
            // Only the first matching row is mapped; if several rows share this playlistId, the
            // rest are ignored.
            if (_cursor.moveToFirst()) {
                _result = new Playlist();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpPlaylistId;
                if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                }
                _result.setPlaylistId(_tmpPlaylistId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                // The column is read as a nullable Integer first, so NULL maps to a null Boolean,
                // and any nonzero value, for example 1 or 2, maps to true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsOffline)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
                }
                final Boolean _tmpIsOffline;
                if (_tmp == null) {
                    _tmpIsOffline = null;
                } else {
                    _tmpIsOffline = _tmp != 0;
                }
                _result.setOffline(_tmpIsOffline);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                _result.setState(_tmpState);
                final Long _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result.setCreatedAt(_tmpCreatedAt);
                final Long _tmpModifiedAt;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmpModifiedAt = null;
                } else {
                    _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                _result.setModifiedAt(_tmpModifiedAt);
            } else {
                // When no row matches, the caller gets null rather than an empty Playlist.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even when the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the first playlist with the given playlistId, together with every local_wallpaper row
     * that carries the same playlistId. Both tables are read inside one transaction, so the
     * playlist and its wallpapers come from the same database state.
     */
    @Override
    public AutoWallpaper findWallpaper(final String playlistId) {
        final String _sql = "SELECT * FROM playlist WHERE playlistId==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (playlistId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, playlistId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The true flag lets DBUtil copy the cursor. This cursor is walked twice below: once
            // to collect keys and once to build the result.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
                final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
                final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
                final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
                final int _cursorIndexOfState = c.t.a.z(_cursor, "state");
                final int _cursorIndexOfCreatedAt = c.t.a.z(_cursor, "created_at");
                final int _cursorIndexOfModifiedAt = c.t.a.z(_cursor, "modified_at");
                // Maps each distinct playlistId to the list that loadWallpapers will fill. The
                // lists stored here are the same objects that are later attached to the result.
                final ArrayMap<String, ArrayList<LocalWallpaper>> _collectionWallpapers = new ArrayMap<String, ArrayList<LocalWallpaper>>();
                // The first pass only collects keys. A row whose playlistId is NULL gets no entry,
                // so it ends up with an empty wallpaper list.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfPlaylistId);
                    }
                    if (_tmpKey != null) {
                        // A repeated playlistId keeps the first list created for it, so rows that
                        // share a key also share one list.
                        if (!_collectionWallpapers.containsKey(_tmpKey)) {
                            _collectionWallpapers.put(_tmpKey, new ArrayList<LocalWallpaper>());
                        }
                    }
                }
                // Rewinds the cursor to before the first row once the key pass has run to the end.
                _cursor.moveToPosition(-1);
                // Fills the lists in place. Example: with keys {"a"} and three local_wallpaper
                // rows whose playlistId is "a", the map becomes {"a": [w1, w2, w3]}.
                loadWallpapers(_collectionWallpapers);
                final AutoWallpaper _result;
                if (_cursor.moveToFirst()) {
                    final Playlist _tmpPlaylist;
                    // A Playlist is built unless every one of the seven columns is NULL; a row
                    // where any column is set, even just name, produces an object.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlaylistId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                        _tmpPlaylist = new Playlist();
                        _tmpPlaylist.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                        }
                        _tmpPlaylist.setPlaylistId(_tmpPlaylistId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _tmpPlaylist.setName(_tmpName);
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsOffline)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
                        }
                        final Boolean _tmpIsOffline;
                        if (_tmp == null) {
                            _tmpIsOffline = null;
                        } else {
                            _tmpIsOffline = _tmp != 0;
                        }
                        _tmpPlaylist.setOffline(_tmpIsOffline);
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpPlaylist.setState(_tmpState);
                        final Long _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpPlaylist.setCreatedAt(_tmpCreatedAt);
                        final Long _tmpModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        _tmpPlaylist.setModifiedAt(_tmpModifiedAt);
                    } else {
                        _tmpPlaylist = null;
                    }
                    ArrayList<LocalWallpaper> _tmpWallpapersCollection = null;
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfPlaylistId);
                    }
                    // Looks the list up again by this row's playlistId. A NULL playlistId was
                    // never put in the map, so get returns null for it.
                    _tmpWallpapersCollection = _collectionWallpapers.get(_tmpKey_1);
                    List<LocalWallpaper> _tmpWallpapers = null;
                    // A missing list is replaced by a fresh empty one, so the AutoWallpaper built
                    // here never receives a null wallpaper list.
                    if (_tmpWallpapersCollection == null) {
                        _tmpWallpapers = new ArrayList<LocalWallpaper>();
                    } else {
                        _tmpWallpapers = _tmpWallpapersCollection;
                    }
                    _result = new AutoWallpaper();
                    _result.setPlaylist(_tmpPlaylist);
                    _result.setWallpapers(_tmpWallpapers);
                } else {
                    _result = null;
                }
                // The transaction is marked successful only after the result is fully built. It
                // only reads data, so this just lets it end normally.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // The query object is released here because it is used only once; the LiveData
                // versions below instead keep theirs until finalize.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The LiveData form of findWallpaper. Its callable repeats the same two-step load each time it
     * runs, and the tracker runs it again when either playlist or local_wallpaper changes, since a
     * change to a wallpaper alters the result just as a change to the playlist does.
     */
    @Override
    public LiveData<AutoWallpaper> observeWallpaper(final String id) {
        final String _sql = "SELECT * FROM playlist WHERE playlistId==?";
        // The query is acquired and bound once, outside the callable, and reused for every later
        // run; it is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The table names must cover every table the callable reads, or a change to a missing
        // table would not refresh observers. The true flag tells the tracker the query runs in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"local_wallpaper", "playlist"}, true, new Callable<AutoWallpaper>() {
            @Override
            public AutoWallpaper call() {
                // This transaction keeps the playlist read and the wallpaper read consistent
                // within a single run.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
                        final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
                        final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
                        final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
                        final int _cursorIndexOfState = c.t.a.z(_cursor, "state");
                        final int _cursorIndexOfCreatedAt = c.t.a.z(_cursor, "created_at");
                        final int _cursorIndexOfModifiedAt = c.t.a.z(_cursor, "modified_at");
                        final ArrayMap<String, ArrayList<LocalWallpaper>> _collectionWallpapers = new ArrayMap<String, ArrayList<LocalWallpaper>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfPlaylistId);
                            }
                            if (_tmpKey != null) {
                                if (!_collectionWallpapers.containsKey(_tmpKey)) {
                                    _collectionWallpapers.put(_tmpKey, new ArrayList<LocalWallpaper>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // The same key pass and fill as in findWallpaper, repeated fresh on every
                        // run so newly added wallpapers are picked up.
                        loadWallpapers(_collectionWallpapers);
                        final AutoWallpaper _result;
                        if (_cursor.moveToFirst()) {
                            final Playlist _tmpPlaylist;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlaylistId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                                _tmpPlaylist = new Playlist();
                                _tmpPlaylist.setId(_cursor.getInt(_cursorIndexOfId));
                                final String _tmpPlaylistId;
                                if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                    _tmpPlaylistId = null;
                                } else {
                                    _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                                }
                                _tmpPlaylist.setPlaylistId(_tmpPlaylistId);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                _tmpPlaylist.setName(_tmpName);
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfIsOffline)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
                                }
                                final Boolean _tmpIsOffline;
                                if (_tmp == null) {
                                    _tmpIsOffline = null;
                                } else {
                                    _tmpIsOffline = _tmp != 0;
                                }
                                _tmpPlaylist.setOffline(_tmpIsOffline);
                                final String _tmpState;
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpState = null;
                                } else {
                                    _tmpState = _cursor.getString(_cursorIndexOfState);
                                }
                                _tmpPlaylist.setState(_tmpState);
                                final Long _tmpCreatedAt;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                }
                                _tmpPlaylist.setCreatedAt(_tmpCreatedAt);
                                final Long _tmpModifiedAt;
                                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                                    _tmpModifiedAt = null;
                                } else {
                                    _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                                }
                                _tmpPlaylist.setModifiedAt(_tmpModifiedAt);
                            } else {
                                _tmpPlaylist = null;
                            }
                            ArrayList<LocalWallpaper> _tmpWallpapersCollection = null;
                            final String _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfPlaylistId);
                            }
                            _tmpWallpapersCollection = _collectionWallpapers.get(_tmpKey_1);
                            List<LocalWallpaper> _tmpWallpapers = null;
                            if (_tmpWallpapersCollection == null) {
                                _tmpWallpapers = new ArrayList<LocalWallpaper>();
                            } else {
                                _tmpWallpapers = _tmpWallpapersCollection;
                            }
                            _result = new AutoWallpaper();
                            _result.setPlaylist(_tmpPlaylist);
                            _result.setWallpapers(_tmpWallpapers);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed after each run; the query object stays open
                        // for the next run.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the shared query when the callable object is finalized, because the
            // LiveData may run the callable again at any time before that.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes every playlist as an AutoWallpaper, one per playlist row, each holding the local
     * wallpapers that share its playlistId. It runs again whenever either table changes.
     */
    @Override
    public LiveData<List<AutoWallpaper>> getAllWallpapers() {
        final String _sql = "SELECT * FROM playlist";
        // Zero bind arguments, because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"local_wallpaper", "playlist"}, true, new Callable<List<AutoWallpaper>>() {
            @Override
            public List<AutoWallpaper> call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
                        final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
                        final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
                        final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
                        final int _cursorIndexOfState = c.t.a.z(_cursor, "state");
                        final int _cursorIndexOfCreatedAt = c.t.a.z(_cursor, "created_at");
                        final int _cursorIndexOfModifiedAt = c.t.a.z(_cursor, "modified_at");
                        // One key map covers all playlists, so wallpapers are fetched with one
                        // query per 999 keys instead of one query per playlist.
                        final ArrayMap<String, ArrayList<LocalWallpaper>> _collectionWallpapers = new ArrayMap<String, ArrayList<LocalWallpaper>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfPlaylistId);
                            }
                            if (_tmpKey != null) {
                                if (!_collectionWallpapers.containsKey(_tmpKey)) {
                                    _collectionWallpapers.put(_tmpKey, new ArrayList<LocalWallpaper>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        loadWallpapers(_collectionWallpapers);
                        // The list is sized to the row count. The cursor was rewound above, so
                        // this second loop sees every playlist row from the start.
                        final List<AutoWallpaper> _result = new ArrayList<AutoWallpaper>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final AutoWallpaper _item;
                            final Playlist _tmpPlaylist;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlaylistId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                                _tmpPlaylist = new Playlist();
                                _tmpPlaylist.setId(_cursor.getInt(_cursorIndexOfId));
                                final String _tmpPlaylistId;
                                if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                    _tmpPlaylistId = null;
                                } else {
                                    _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                                }
                                _tmpPlaylist.setPlaylistId(_tmpPlaylistId);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                _tmpPlaylist.setName(_tmpName);
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfIsOffline)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
                                }
                                final Boolean _tmpIsOffline;
                                if (_tmp == null) {
                                    _tmpIsOffline = null;
                                } else {
                                    _tmpIsOffline = _tmp != 0;
                                }
                                _tmpPlaylist.setOffline(_tmpIsOffline);
                                final String _tmpState;
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpState = null;
                                } else {
                                    _tmpState = _cursor.getString(_cursorIndexOfState);
                                }
                                _tmpPlaylist.setState(_tmpState);
                                final Long _tmpCreatedAt;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                }
                                _tmpPlaylist.setCreatedAt(_tmpCreatedAt);
                                final Long _tmpModifiedAt;
                                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                                    _tmpModifiedAt = null;
                                } else {
                                    _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                                }
                                _tmpPlaylist.setModifiedAt(_tmpModifiedAt);
                            } else {
                                _tmpPlaylist = null;
                            }
                            ArrayList<LocalWallpaper> _tmpWallpapersCollection = null;
                            final String _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfPlaylistId);
                            }
                            // Two playlist rows with the same playlistId receive the same list
                            // object, so a change made through one AutoWallpaper's list also shows
                            // in the other's.
                            _tmpWallpapersCollection = _collectionWallpapers.get(_tmpKey_1);
                            List<LocalWallpaper> _tmpWallpapers = null;
                            if (_tmpWallpapersCollection == null) {
                                _tmpWallpapers = new ArrayList<LocalWallpaper>();
                            } else {
                                _tmpWallpapers = _tmpWallpapersCollection;
                            }
                            _item = new AutoWallpaper();
                            _item.setPlaylist(_tmpPlaylist);
                            _item.setWallpapers(_tmpWallpapers);
                            _result.add(_item);
                        }
                        // The transaction commits only after every row has been turned into an
                        // AutoWallpaper.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes all playlists without their wallpapers, highest id first. Only the playlist table
     * is tracked, since no other table is read.
     */
    @Override
    public LiveData<List<Playlist>> getAllPlaylists() {
        final String _sql = "SELECT * FROM playlist ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means this single-table read runs without a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
                    final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
                    final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
                    final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
                    final int _cursorIndexOfState = c.t.a.z(_cursor, "state");
                    final int _cursorIndexOfCreatedAt = c.t.a.z(_cursor, "created_at");
                    final int _cursorIndexOfModifiedAt = c.t.a.z(_cursor, "modified_at");
                    // Sized to the cursor's row count; an empty table yields an empty list, not
                    // null.
                    final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Playlist _item;
                        _item = new Playlist();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                        }
                        _item.setPlaylistId(_tmpPlaylistId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsOffline)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
                        }
                        final Boolean _tmpIsOffline;
                        if (_tmp == null) {
                            _tmpIsOffline = null;
                        } else {
                            _tmpIsOffline = _tmp != 0;
                        }
                        _item.setOffline(_tmpIsOffline);
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        _item.setState(_tmpState);
                        final Long _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Long _tmpModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        _item.setModifiedAt(_tmpModifiedAt);
                        _result.add(_item);
                    }
                    return _result;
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

    /**
     * Observes the number of playlist rows and updates after every change to the playlist table.
     */
    @Override
    public LiveData<Integer> getCount() {
        final String _sql = "SELECT COUNT(*) FROM playlist";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) gives one row. Its value is read from column 0 as a nullable
                    // Integer, and a cursor with no row would give null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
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

    /**
     * Fills, in place, the list stored under each key of _map with every local_wallpaper row whose
     * playlistId equals that key; nothing is returned. Callers must first put an empty list under
     * each key, and they then read the filled lists back out of the same map.
     */
    public final void loadWallpapers(final ArrayMap<String, ArrayList<LocalWallpaper>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys, the method returns before building any SQL, so an IN list with zero
        // placeholders is never built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Load in batches of 999 keys to stay under SQLite's bind argument limit
        if (_map.size() > 999) {
            // Each inner map holds at most 999 keys and stores the same list objects as _map, so
            // rows added during the recursive call land in the caller's lists. Example: 2,500 keys
            // lead to calls with 999, 999 and 502 keys.
            ArrayMap<String, ArrayList<LocalWallpaper>> _tmpInnerMap = new ArrayMap<String, ArrayList<LocalWallpaper>>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a batch is full, it is queried and a new map is started. The recursive call
                // takes the single-query path, because a size of exactly 999 does not pass the >
                // 999 test.
                if (_tmpIndex == 999) {
                    loadWallpapers(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<LocalWallpaper>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial batch. With exactly 1,998 keys, _tmpIndex is 0 here, so no
            // call is made with an empty map.
            if (_tmpIndex > 0) {
                loadWallpapers(_tmpInnerMap);
            }
            // The batches have already done all the work, so the single-query path below must not
            // run for the oversized map.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SELECT list names each wallpaper column explicitly; the IN list that follows gets
        // one placeholder per key.
        _stringBuilder.append("SELECT `id`,`playlistId`,`processingRequired`,`detectedFaces`,`detectedObjects`,`facesCount`,`objectsCount`,`isOffline`,`isManualCrop`,`cropStyle`,`error`,`name`,`localPath`,`originalPath`,`thumbnail`,`width`,`height`,`smart_x`,`smart_y` FROM `local_wallpaper` WHERE `playlistId` IN (");
        final int _inputSize = __mapKeySet.size();
        // For three keys this appends ?,?,? so the finished SQL ends in IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        // The bind argument count matches the number of placeholders appended above.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        final Iterator<String> _keyIterator = __mapKeySet.iterator();
        // Bind indexes start at 1 and follow the iteration order of the key set, the same set
        // whose size gave the placeholder count.
        int _argIndex = 1;
        while (_keyIterator.hasNext()) {
            final String _item = _keyIterator.next();
            // A null key is bound as NULL, which matches no row under IN, so a null key's list
            // stays empty.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This read runs outside any transaction of its own; findWallpaper and the LiveData
        // callables wrap the call in theirs so it sees the same state as the playlist read.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = c.t.a.y(_cursor, "playlistId");
            // When this index is -1, the method returns at once and every list in _map stays as it
            // was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
            final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
            final int _cursorIndexOfProcessingRequired = c.t.a.z(_cursor, "processingRequired");
            final int _cursorIndexOfDetectedFaces = c.t.a.z(_cursor, "detectedFaces");
            final int _cursorIndexOfDetectedObjects = c.t.a.z(_cursor, "detectedObjects");
            final int _cursorIndexOfFacesCount = c.t.a.z(_cursor, "facesCount");
            final int _cursorIndexOfObjectsCount = c.t.a.z(_cursor, "objectsCount");
            final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
            final int _cursorIndexOfIsManualCrop = c.t.a.z(_cursor, "isManualCrop");
            final int _cursorIndexOfCropStyle = c.t.a.z(_cursor, "cropStyle");
            final int _cursorIndexOfError = c.t.a.z(_cursor, "error");
            final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
            final int _cursorIndexOfLocalPath = c.t.a.z(_cursor, "localPath");
            final int _cursorIndexOfOriginalPath = c.t.a.z(_cursor, "originalPath");
            final int _cursorIndexOfThumbnail = c.t.a.z(_cursor, "thumbnail");
            final int _cursorIndexOfWidth = c.t.a.z(_cursor, "width");
            final int _cursorIndexOfHeight = c.t.a.z(_cursor, "height");
            final int _cursorIndexOfX = c.t.a.z(_cursor, "smart_x");
            final int _cursorIndexOfY = c.t.a.z(_cursor, "smart_y");
            while (_cursor.moveToNext()) {
                // A row with a NULL playlistId cannot be matched to a key and is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final ArrayList<LocalWallpaper> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                    // A row whose key has no entry in this map is skipped; the lookup matches the
                    // text exactly.
                    if (_tmpRelation != null) {
                        final PointF _tmpSmartCenter;
                        // A PointF is created when smart_x or smart_y is set; the smart center is
                        // null only when both are NULL.
                        if (!(_cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY))) {
                            _tmpSmartCenter = new PointF();
                            _tmpSmartCenter.x = _cursor.getFloat(_cursorIndexOfX);
                            _tmpSmartCenter.y = _cursor.getFloat(_cursorIndexOfY);
                        } else {
                            _tmpSmartCenter = null;
                        }
                        final LocalWallpaper _item_1 = new LocalWallpaper();
                        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                        }
                        _item_1.setPlaylistId(_tmpPlaylistId);
                        // These integer flags become true for any nonzero value. Unlike the text
                        // columns, they are read without a NULL check.
                        _item_1.setProcessingRequired(_cursor.getInt(_cursorIndexOfProcessingRequired) != 0);
                        final String _tmpDetectedFaces;
                        if (_cursor.isNull(_cursorIndexOfDetectedFaces)) {
                            _tmpDetectedFaces = null;
                        } else {
                            _tmpDetectedFaces = _cursor.getString(_cursorIndexOfDetectedFaces);
                        }
                        _item_1.setDetectedFaces(c.t.a.o0(_tmpDetectedFaces));
                        final String _tmpDetectedObjects;
                        if (_cursor.isNull(_cursorIndexOfDetectedObjects)) {
                            _tmpDetectedObjects = null;
                        } else {
                            _tmpDetectedObjects = _cursor.getString(_cursorIndexOfDetectedObjects);
                        }
                        // A NULL detectedObjects column is passed to fromJson as a null string.
                        _item_1.setDetectedObjects(__objectsFoundJson.fromJson(_tmpDetectedObjects));
                        _item_1.setFacesCount(_cursor.getInt(_cursorIndexOfFacesCount));
                        _item_1.setObjectsCount(_cursor.getInt(_cursorIndexOfObjectsCount));
                        _item_1.setOffline(_cursor.getInt(_cursorIndexOfIsOffline) != 0);
                        _item_1.setManualCrop(_cursor.getInt(_cursorIndexOfIsManualCrop) != 0);
                        // cropStyle is read without a NULL check and mapped from its int through
                        // CropStyleMapper.
                        final int _tmpCropStyle = _cursor.getInt(_cursorIndexOfCropStyle);
                        _item_1.setCropStyle(__cropStyleMapper.fromValue(_tmpCropStyle));
                        final String _tmpError;
                        if (_cursor.isNull(_cursorIndexOfError)) {
                            _tmpError = null;
                        } else {
                            _tmpError = _cursor.getString(_cursorIndexOfError);
                        }
                        _item_1.setError(_tmpError);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item_1.setName(_tmpName);
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        _item_1.setLocalPath(_tmpLocalPath);
                        final String _tmpOriginalPath;
                        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
                            _tmpOriginalPath = null;
                        } else {
                            _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                        }
                        _item_1.setOriginalPath(_tmpOriginalPath);
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        _item_1.setThumbnail(_tmpThumbnail);
                        _item_1.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                        _item_1.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                        _item_1.setSmartCenter(_tmpSmartCenter);
                        // Added to the list stored in the map, so the caller that owns the map
                        // sees this wallpaper.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when the key index is
            // -1.
            _cursor.close();
        }
    }
}
