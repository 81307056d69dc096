/*
 * Holds the ProfileDao from the shared BrirerioRoomDatabase. Its one method queues a
 * ProfileUpdateTask on the database executor, so the write happens later on the executor's thread.
 */
package app.database.repository;

import android.content.Context;

import app.database.dao.ProfileDao;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.Profile;

public class ProfileRepository {

    public final ProfileDao dao;

    public ProfileRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.profileDao();
    }

    /**
     * Returns immediately; the queued ProfileUpdateTask later calls dao.update with the profile.
     */
    public void insertProfileAsync(Profile profile) {
        BrirerioRoomDatabase.databaseExecutor.execute(new ProfileUpdateTask(this, profile));
    }
}
