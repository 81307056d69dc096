/*
 * Holds the SearchQueryDao taken from the shared BrirerioRoomDatabase. It has no methods, so the
 * search query tasks call the final dao field directly.
 */
package app.database.repository;

import android.content.Context;

import app.database.dao.SearchQueryDao;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;

public class SearchQueryRepository {


    public final SearchQueryDao dao;

    public SearchQueryRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.searchQueryDao();
    }

}
