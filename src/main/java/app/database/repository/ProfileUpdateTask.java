/*
 * Runnable that keeps a Profile and a repository; run() passes the profile to the repository DAO's
 * update, with the result discarded.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.Profile;

public final class ProfileUpdateTask implements Runnable {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileUpdateTask(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final void run() {
        repository.dao.update(profile);
    }
}
