/*
 * Captures the profile at construction so its deletion can run later, on whichever thread the task
 * is handed to.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.Profile;

/**
 * Runnable whose run() passes the held profile to repository.dao.delete.
 */
public final class ProfileDeleteTask implements Runnable {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileDeleteTask(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final void run() {
        repository.dao.delete(profile);
    }
}
