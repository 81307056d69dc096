/*
 * Implements TopicDao on the topics table. The constructor prepares one insertion adapter that
 * maps UnsplashTopic fields to columns and stores the Boolean flags as 1, 0 or NULL. insertAll
 * writes a whole list in a single transaction. getTopics returns LiveData that the invalidation
 * tracker refreshes and that turns rows back into UnsplashTopic objects. getCount runs one query
 * on the calling thread and releases its statement before it returns.
 */
package app.database.dao;

import static c.t.a.z;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldanex.brirerio.database.models.UnsplashTopic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TopicDaoImpl implements TopicDao {
    /**
     * All statements, transactions and LiveData in this class go through this database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<UnsplashTopic> __insertionAdapterOfUnsplashTopic;

    public TopicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUnsplashTopic = new EntityInsertionAdapter<UnsplashTopic>(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // The seven placeholders match bind indices 1 to 7. nullif maps an id of 0 to
                // NULL, and INSERT OR REPLACE overwrites a row whose key already exists, so
                // inserting a list again updates the matching rows instead of failing.
                return "INSERT OR REPLACE INTO `topics` (`uniqueId`,`title`,`description`,`isTopic`,`isFeatured`,`size`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnsplashTopic entity) {
                // Each nullable field is bound as NULL when it is absent, because binding a null
                // boxed value as a string or long would fail.
                if (entity.getUniqueId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUniqueId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                // A Boolean is stored as an INTEGER: true becomes 1, false becomes 0 and null
                // stays NULL. getTopics reverses this and reads any nonzero value as true.
                final Integer _tmp;
                if (entity.isTopic() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isTopic() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                final Integer _tmp_1;
                if (entity.isFeatured() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.isFeatured() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                // The Integer size is widened to long for the bind, and null is stored as NULL.
                if (entity.getSize() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getSize());
                }
                // The id is bound without a null check; a value of 0 becomes NULL through the
                // nullif in the statement.
                statement.bindLong(7, entity.getId());
            }
        };
        // Allocated but never used.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Runs the statement once for each element of the list, all inside one transaction. If an
     * element throws, endTransaction rolls back the whole batch. An empty list commits with no
     * rows changed.
     */
    @Override
    public void insertAll(final List<UnsplashTopic> topics) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUnsplashTopic.insert(topics);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<UnsplashTopic>> getTopics() {
        // 'Editorial' sorts first and 'Wallpapers' second; every other topic follows, ordered by
        // title. Example: the titles Nature, Wallpapers, Animals and Editorial come back as
        // Editorial, Wallpapers, Animals, Nature.
        final String _sql = "SELECT * FROM topics ORDER BY CASE WHEN title = 'Editorial' THEN 1 WHEN title = 'Wallpapers' THEN 2 ELSE 3 END,title ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false means the query does not run inside a transaction. call() runs again when
        // topics is reported changed while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[] {"topics"}, false, new Callable<List<UnsplashTopic>>() {
            // The statement is shared by every run of call(), so it is released only when this
            // Callable is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<UnsplashTopic> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUniqueId = z(_cursor, "uniqueId");
                    final int _cursorIndexOfTitle = z(_cursor, "title");
                    final int _cursorIndexOfDescription = z(_cursor, "description");
                    final int _cursorIndexOfIsTopic = z(_cursor, "isTopic");
                    final int _cursorIndexOfIsFeatured = z(_cursor, "isFeatured");
                    final int _cursorIndexOfSize = z(_cursor, "size");
                    final int _cursorIndexOfId = z(_cursor, "id");
                    // The list is sized from the cursor's row count before the loop fills it.
                    final List<UnsplashTopic> _result = new ArrayList<UnsplashTopic>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UnsplashTopic _item;
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Boolean _tmpIsTopic;
                        final Integer _tmp;
                        // Reads isTopic as NULL to null, 0 to false and any other integer to true,
                        // so a stored 2 also reads as true.
                        if (_cursor.isNull(_cursorIndexOfIsTopic)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsTopic);
                        }
                        if (_tmp == null) {
                            _tmpIsTopic = null;
                        } else {
                            _tmpIsTopic = _tmp != 0;
                        }
                        final Boolean _tmpIsFeatured;
                        final Integer _tmp_1;
                        // isFeatured is decoded the same way as isTopic.
                        if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsFeatured = null;
                        } else {
                            _tmpIsFeatured = _tmp_1 != 0;
                        }
                        final Integer _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        }
                        // The constructor takes every column except id.
                        _item = new UnsplashTopic(_tmpUniqueId,_tmpTitle,_tmpDescription,_tmpIsTopic,_tmpIsFeatured,_tmpSize);
                        // id is not a constructor argument, so it is set on the object after it is
                        // built.
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when building a topic throws; the statement stays
                    // held for later runs.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * This count is not LiveData. It queries on the calling thread, blocks that thread and returns
     * one snapshot.
     */
    @Override
    public Integer getCount() {
        final String _sql = "SELECT COUNT(*) FROM topics";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // COUNT(*) returns one row, so an empty table gives 0. null is returned only if the
            // cursor has no row or the column is NULL.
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
            // The statement is released here because nothing else uses it after this call. The
            // LiveData queries instead keep theirs until finalize.
            _statement.release();
        }
    }
}
