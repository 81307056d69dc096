/*
 * Holds the NotificationDao taken from the shared BrirerioRoomDatabase. The field is final, so the
 * DAO is fixed once the constructor returns.
 */
package app.database.repository;

import android.content.Context;

import app.database.dao.NotificationDao;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;

public class FirebaseNotificationRepository {
    public final NotificationDao dao;

    public FirebaseNotificationRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.notificationDao();

    }
}
