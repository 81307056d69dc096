package app.wallpaper.viewmodel;

import android.app.Application;

import c.q.a;

import app.database.repository.FirebaseNotificationRepository;

public class RepositoryViewModel extends a {

    public FirebaseNotificationRepository repository;

    public RepositoryViewModel(Application application) {
        super(application);
        repository = new FirebaseNotificationRepository(application);
    }

    /**
     * After clearing, repository is null, so nothing may use it afterwards.
     */
    @Override
    public void a() {
        repository = null;
    }
}
