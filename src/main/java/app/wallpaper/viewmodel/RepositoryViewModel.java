/*
 * Gives UI code a FirebaseNotificationRepository built from the application. It is created with
 * the view model and set to null in onCleared, so the field must not be used after clearing.
 */
package app.wallpaper.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.database.repository.FirebaseNotificationRepository;

public class RepositoryViewModel extends AndroidViewModel {

    public FirebaseNotificationRepository repository;

    public RepositoryViewModel(Application application) {
        super(application);
        repository = new FirebaseNotificationRepository(application);
    }

    @Override
    protected void onCleared() {
        repository = null;
    }
}
