/*
 * Runnable that passes the stored raw List to the repository DAO's insertAll when run. It holds
 * the list by reference.
 */
package app.database.repository;

import java.util.List;

public final class ProfileListInsertTask implements Runnable {
    public final ProfileRepository repository;
    public final List profiles;

    public ProfileListInsertTask(ProfileRepository repository, List profiles) {
        this.repository = repository;
        this.profiles = profiles;
    }

    @Override
    public final void run() {
        repository.dao.insertAll(profiles);
    }
}
