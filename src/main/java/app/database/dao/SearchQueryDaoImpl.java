/*
 * Implements SearchQueryDao on the search_query table of one RoomDatabase. The constructor builds
 * an insertion adapter and two shared delete statements, all tied to that database. Each write
 * method checks it is not inside a suspending transaction and then runs in a transaction of its
 * own. The two read methods return LiveData built by the database's invalidation tracker, which
 * runs the query again when search_query is reported changed while the LiveData is observed.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldanex.brirerio.database.models.SearchQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SearchQueryDaoImpl implements SearchQueryDao {
    /**
     * Every statement, transaction and invalidation-tracker call in this class goes through this
     * database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SearchQuery> __insertionAdapterOfSearchQuery;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByQuery;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public SearchQueryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchQuery = new EntityInsertionAdapter<SearchQuery>(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                // nullif(?, 0) sends NULL for an id of 0 and leaves the column for the table to
                // fill; any other id is written as given. On a clash with an existing key, INSERT
                // OR REPLACE overwrites the old row. Example: id 0 adds a row, and id 7 replaces
                // row 7 if it exists.
                return "INSERT OR REPLACE INTO `search_query` (`timeStamp`,`query`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchQuery entity) {
                // Placeholders are 1-based and follow the column order in the INSERT. A null
                // timestamp or query is bound as SQL NULL, because unboxing it for bindLong or
                // bindString would fail.
                if (entity.getTimeStamp() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getTimeStamp());
                }
                if (entity.getQuery() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getQuery());
                }
                // The id is bound with no null check; the nullif in the statement is what handles
                // the value 0.
                statement.bindLong(3, entity.getId());
            }
        };
        // Allocated but never used.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // This statement is shared, so each use must follow the same order: acquire, bind,
        // execute, then release, so the next call can reuse it.
        this.__preparedStmtOfDeleteByQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                return "DELETE FROM search_query WHERE `query`=?";
            }
        };
        // The DELETE has no WHERE clause, so it removes every search_query row.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return c();
            }

            public String c() {
                return "DELETE FROM search_query";
            }
        };
    }

    /**
     * Writes one SearchQuery through the shared adapter. If the adapter throws, the transaction is
     * never marked successful, so endTransaction rolls it back and the exception reaches the
     * caller.
     */
    @Override
    public void insert(final SearchQuery searchQuery) {
        // f() sits in the finally block, so it runs even when g() throws; n() is reached only
        // setTransactionSuccessful() is reached only after insert() returns normally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchQuery.insert(searchQuery);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes rows whose query text equals the argument exactly. A null argument binds NULL, and
     * `query`=NULL is never true in SQL, so in that case no rows are removed.
     */
    @Override
    public void deleteByQuery(final String query) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after
        // endTransaction, so it is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByQuery.acquire();
        // Index 1 is the single placeholder in the DELETE.
        int _argIndex = 1;
        if (query == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, query);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByQuery.release(_stmt);
        }
    }

    /**
     * Empties the table in one transaction. On an empty table the delete runs and affects no rows.
     */
    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * The statement is acquired once here and reused each time the query runs again. It is
     * released only in finalize, because call() may run many times.
     */
    @Override
    public LiveData<List<String>> getDistinctQueries() {
        // Example: rows ("cats", 5) and ("dogs", 9) give ["dogs", "cats"].
        final String _sql = "SELECT DISTINCT `query` FROM search_query ORDER BY timeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false means call() does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"search_query"}, false, new Callable<List<String>>() {

            // Returns the pooled RoomSQLiteQuery once the Callable is garbage collected. call()
            // cannot release it, because call() may run again later.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is sized from the cursor's row count, so it does not grow while it
                    // is filled.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // A NULL query column becomes a null element in the list instead of being
                        // skipped.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it even when reading a row throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Live row count of search_query, kept up to date by the invalidation tracker in the same way
     * as getDistinctQueries.
     */
    @Override
    public LiveData<Integer> getCount() {
        final String _sql = "SELECT COUNT(*) FROM search_query";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"search_query"}, false, new Callable<Integer>() {

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) returns one row, so an empty table gives 0. The null result is
                    // reached only if the cursor has no row or the column is NULL.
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
        });
    }
}
