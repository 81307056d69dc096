/*
 * Room DAO implementation that writes rows through a reusable insertion adapter and deletes every
 * row through a shared prepared statement. It returns the table as LiveData, which the
 * invalidation tracker re-queries whenever the notifications table changes. Writes run in a
 * transaction on the calling thread. String columns map null to SQL NULL in both directions.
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

import app.json.MapTypeHelper;
import app.json.StringMapTypeToken;

import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements NotificationDao against the notifications table. The extras map is stored as JSON
 * text and read back through StringMapTypeToken.
 */
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<FirebaseNotification> __insertionAdapterOfFirebaseNotification;

    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public NotificationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFirebaseNotification = new EntityInsertionAdapter<FirebaseNotification>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the key for a
                // new notification; OR ABORT makes any constraint conflict fail the insert.
                return "INSERT OR ABORT INTO `notifications` (`id`,`channelId`,`title`,`body`,`imageUrl`,`timeStamp`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FirebaseNotification value) {
                statement.bindLong(1, value.getId());
                // Positions 2 to 5 follow this array order, channelId, title, body, imageUrl,
                // matching the column list; reordering one without the other shifts values into
                // the wrong columns.
                final String[] _texts = {value.getChannelId(), value.getTitle(), value.getBody(), value.getImageUrl()};
                for (int _i = 0; _i < _texts.length; _i++) {
                    if (_texts[_i] == null) {
                        statement.bindNull(_i + 2);
                    } else {
                        statement.bindString(_i + 2, _texts[_i]);
                    }
                }
                statement.bindLong(6, value.getTimeStamp());
                if (value.getExtras() == null) {
                    statement.bindNull(7);
                } else {
                    // Gson serialises the extras map as a JSON object, and getAll parses it back
                    // with the same map type.
                    statement.bindString(7, new Gson().toJson(value.getExtras()));
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM notifications";
            }
        };
    }

    @Override
    public void insert(final FirebaseNotification notification) {
        // Room check that throws when this is called from within a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFirebaseNotification.insert(notification);
            // This is reached only after the insert returns; an exception skips it, so
            // endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FirebaseNotification>> getAll() {
        // The query is built once and reused by every re-run of call(); it is released only when
        // the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY timeStamp DESC", 0);
        // createLiveData re-runs call() whenever the notifications table is invalidated while the
        // LiveData is observed; false means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<FirebaseNotification>>() {
            @Override
            public List<FirebaseNotification> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws.
                    final List<FirebaseNotification> _result = new ArrayList<FirebaseNotification>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL extras column stays null instead of being parsed; otherwise the
                        // JSON is read back into a String to String map.
                        final Map<String, String> _tmpExtras = _cursor.isNull(_cursorIndexOfExtras) ? null
                                : new Gson().<Map<String, String>>fromJson(_cursor.getString(_cursorIndexOfExtras),
                                        new StringMapTypeToken(new MapTypeHelper()).getType());
                        final FirebaseNotification _item = new FirebaseNotification(
                                _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId),
                                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                                _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody),
                                _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
                                _cursor.getLong(_cursorIndexOfTimeStamp), _tmpExtras);
                        // The constructor does not take the id, so it is set afterwards from the
                        // id column.
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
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
}
