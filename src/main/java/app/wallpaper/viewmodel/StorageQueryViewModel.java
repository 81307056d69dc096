/*
 * Loads the downloaded wallpapers on a background thread and keeps the result and the screen's
 * selection state in LiveData. The query starts in the constructor and again on each refresh;
 * LocalPicturesLoader runs on the io scheduler, and ListSuccessCallback and ErrorLogCallback
 * receive results on the main thread. Each new query disposes the previous one, and onCleared
 * disposes whatever is left.
 */
package app.wallpaper.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.model.MediaRecord;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The downloaded wallpapers read from MediaStore (Pictures/Brirerio/), with the downloads screen
 * state: selectedIndex carries the menu codes (0 select all, 1 delete, 2 delete all, 3 clear),
 * total the selected count, loading which fragment is shown (0 grid, 1 pager).
 */
public class StorageQueryViewModel extends AndroidViewModel {
    public static final String TAG = StorageQueryViewModel.class.getSimpleName();
    public final SavedStateHandle mediator;
    public final MutableLiveData<List<MediaRecord>> mediaLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    public final MutableLiveData<Integer> total = new MutableLiveData<>();
    public final MutableLiveData<Integer> loading = new MutableLiveData<>();
    /**
     * Holds the latest query's subscription so that a newer query or onCleared can cancel it.
     */
    public Disposable disposable;

    public StorageQueryViewModel(Application application, SavedStateHandle mediator) {
        super(application);
        this.mediator = mediator;
        // Querying here means observers attached later still get the list, because LiveData
        // replays its last value to new observers.
        queryStorage();
    }

    public void setSelectedIndex(int index) {
        selectedIndex.setValue(index);
    }

    public void queryStorage() {
        // Disposing first stops an older, slower query from delivering a stale list after the new
        // one.
        if (disposable != null) disposable.dispose();
        // Observable.create runs the loader on subscribe; subscribeOn moves that read to the io
        // pool, and observeOn brings its items back so the callbacks run on the main thread.
        disposable = Observable.create(new LocalPicturesLoader(this, getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSuccessCallback(this), new ErrorLogCallback(this));
    }

    /**
     * Entry point for the screen; it reruns the full query rather than patching the existing list.
     */
    public void refresh() {
        queryStorage();
    }

    @Override
    protected void onCleared() {
        // Cancels a query still running when the ViewModel ends, so its callbacks never reach this
        // cleared instance.
        if (disposable != null) disposable.dispose();
    }
}
