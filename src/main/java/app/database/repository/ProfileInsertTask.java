package app.database.repository;

import com.caldanex.brirerio.database.models.Profile;

/**
 * Queued by ProfileRepository.insertProfileAsync; its run() calls dao.update with the held
 * profile.
 */
public final class ProfileInsertTask implements Runnable {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileInsertTask(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final void run() {
        repository.dao.update(profile);
    }
}
