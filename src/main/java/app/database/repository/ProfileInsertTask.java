/*
 * Runnable that keeps a Profile and a repository; run() passes the profile to the repository DAO's
 * insertProfile on the executing thread.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.Profile;

public final class ProfileInsertTask implements Runnable {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileInsertTask(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final void run() {
        repository.dao.insertProfile(profile);
    }
}
