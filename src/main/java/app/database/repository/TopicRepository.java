/*
 * Holds the TopicDao taken from the shared BrirerioRoomDatabase, and exposes it to tasks through
 * the final dao field.
 */
package app.database.repository;

import android.content.Context;

import app.database.dao.TopicDao;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;

public class TopicRepository {

    public final TopicDao dao;

    public TopicRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.topicDao();
    }
}
