package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import c.u.g_2;
import c.u.n_2;
import c.u.q_2;
import c.u.t.b_2;
import c.w.a.f_2;

import com.caldanex.brirerio.database.models.SearchQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements SearchQueryDao against the search_query table with fixed SQL strings; each write runs
 * between __db.c() and __db.f().
 */
public final class SearchQueryDaoImpl implements SearchQueryDao {
    public final RoomDatabase __db;

    public final g_2<SearchQuery> __insertionAdapterOfSearchQuery;

    public final q_2 __preparedStmtOfDeleteByQuery;

    public final q_2 __preparedStmtOfClear;

    public SearchQueryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchQuery = new g_2<SearchQuery>(__db) {
            @Override
            public String c() {
                // Placeholders follow the column list: timeStamp, query, id. nullif turns an id of
                // 0 into NULL, e.g. 0 → NULL, 7 → 7. OR REPLACE swaps out a row that clashes on a
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `search_query` (`timeStamp`,`query`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void e(f_2 statement, SearchQuery entity) {
                if (entity.getTimeStamp() == null) {
                    statement.C(1);
                } else {
                    statement.V(1, entity.getTimeStamp());
                }
                if (entity.getQuery() == null) {
                    statement.C(2);
                } else {
                    statement.u(2, entity.getQuery());
                }
                statement.V(3, entity.getId());
            }
        };
        // Allocated but never used.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByQuery = new q_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM search_query WHERE `query`=?";
            }
        };
        this.__preparedStmtOfClear = new q_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM search_query";
            }
        };
    }

    @Override
    public void insert(final SearchQuery searchQuery) {
        // f() sits in the finally block, so it runs even when g() throws; n() is reached only
        // after g() returns normally.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfSearchQuery.g(searchQuery);
            this.__db.n();
        } finally {
            this.__db.f();
        }
    }

    /**
     * `query`=? never matches a row whose query column is NULL, so no argument removes such rows;
     * only clear() does.
     */
    @Override
    public void deleteByQuery(final String query) {
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfDeleteByQuery.a();
        int _argIndex = 1;
        if (query == null) {
            _stmt.C(_argIndex);
        } else {
            _stmt.u(_argIndex, query);
        }
        this.__db.c();
        try {
            _stmt.w();
            this.__db.n();
        } finally {
            // Both calls run even if w() or n() throws; d() gets back the same _stmt taken from
            // a() above.
            this.__db.f();
            this.__preparedStmtOfDeleteByQuery.d(_stmt);
        }
    }

    /**
     * Removes every row, including rows with a null query.
     */
    @Override
    public void clear() {
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfClear.a();
        this.__db.c();
        try {
            _stmt.w();
            this.__db.n();
        } finally {
            this.__db.f();
            this.__preparedStmtOfClear.d(_stmt);
        }
    }

    @Override
    public LiveData<List<String>> getDistinctQueries() {
        // A query text stored several times is listed once.
        final String _sql = "SELECT DISTINCT `query` FROM search_query ORDER BY timeStamp DESC";
        final n_2 _statement = n_2.g(_sql, 0);
        return this.__db.e.b(new String[]{"search_query"}, false, new Callable<List<String>>() {

            // call() may run more than once and reuses _statement, so j() waits until the callable
            // itself is collected rather than following each run.
            @Override
            public void finalize() {
                _statement.j();
            }

            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = b_2.b(__db, _statement, false, null);
                try {
                    // The list is sized to the row count; a NULL query column comes through as a
                    // null element.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<Integer> getCount() {
        // COUNT(*) always returns exactly one non-null row, so the result is the row count, 0 for
        // an empty table.
        final String _sql = "SELECT COUNT(*) FROM search_query";
        final n_2 _statement = n_2.g(_sql, 0);
        return this.__db.e.b(new String[]{"search_query"}, false, new Callable<Integer>() {

            @Override
            public void finalize() {
                _statement.j();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = b_2.b(__db, _statement, false, null);
                try {
                    final Integer _result;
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
