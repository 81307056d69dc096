/*
 * Exposes sync progress for the signed-in user. The constructor reads the current Firebase user
 * once. With a user, it observes the WorkManager unique work named by that user's id and builds a
 * WallpaperRepository whose listener posts counts into workCountLive. refreshCounts starts three
 * count requests through that repository, storing each subscription in its own disposable slot,
 * and onCleared disposes whichever slots are still live. Without a user, syncer and workInfo stay
 * null and refreshCounts does nothing.
 */
package app.wallpaper.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import app.api.SupabaseApi;
import app.net.wallpapers.ErrorConsumer;
import app.net.wallpapers.ErrorConsumerE;
import app.net.wallpapers.ErrorConsumerF;
import app.net.wallpapers.NullCheckSubscriber;
import app.net.wallpapers.NullCheckSubscriberB;
import app.net.wallpapers.NullCheckSubscriberD;
import app.net.wallpapers.WallpaperRepository;
import app.database.repository.FavCollectionRepository;
import app.database.repository.FavWallpaperRepository;
import app.database.repository.ProfileRepository;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SyncStatusViewModel extends AndroidViewModel {
    public final FavWallpaperRepository taskDao;
    public final FavCollectionRepository photoDao;
    public final ProfileRepository wallDao;
    /**
     * Read once in the constructor; a later sign-in or sign-out is not reflected until a new view
     * model is created.
     */
    public final FirebaseUser auth;
    public WallpaperRepository syncer;
    public final WorkManager workManager;
    public boolean isFirstLoad = true;

    /**
     * Null when no user was signed in at construction, so observers must check before subscribing.
     */
    public LiveData<List<WorkInfo>> workInfo;

    public SyncStatusViewModel(Application application) {
        super(application);
        taskDao = new FavWallpaperRepository(application);
        photoDao = new FavCollectionRepository(application);
        wallDao = new ProfileRepository(application);
        auth = FirebaseAuth.getInstance().getCurrentUser();
        workManager = WorkManager.getInstance(application);

        if (auth != null) {
            String userId = auth.getUid();
            // work infos of the unique work named after the signed-in user
            workInfo = workManager.getWorkInfosForUniqueWorkLiveData(userId);

            syncer = new WallpaperRepository(auth.getUid());
            // countObserver is already set here even though it is declared below, because Java
            // runs field initializers before the constructor body.
            syncer.listener = countObserver;
        }
    }

    public static final String TAG = "x";
    /**
     * Receives the repository's counts and errors; counts become a Triple ordered favourites,
     * collections, profiles.
     */
    public final WallpaperRepository.Listener countObserver = new WallpaperRepository.Listener() {
        @Override
        public void onCounts(int favourites, int collections, int profiles) {
            // postValue lets the counts arrive from any thread; observers read the three numbers
            // through the Triple's first, second and third components.
            workCountLive.postValue(new kotlin.Triple<>(favourites, collections, profiles));
        }

        @Override
        public void onFailureCount(Throwable t) {
            Log.d(TAG, "onFailureCount: ", t);
        }
    };
    /**
     * Holds the latest counts; empty until the first onCounts call.
     */
    public final MutableLiveData<kotlin.Triple<Integer, Integer, Integer>> workCountLive = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        // Each slot is checked separately because any of them may never have been started or may
        // already be finished.
        if (syncer != null) {
            if (syncer.firstDisposable != null && !syncer.firstDisposable.isDisposed()) {
                syncer.firstDisposable.dispose();
            }

            if (syncer.secondDisposable != null && !syncer.secondDisposable.isDisposed()) {
                syncer.secondDisposable.dispose();
            }

            if (syncer.thirdDisposable != null && !syncer.thirdDisposable.isDisposed()) {
                syncer.thirdDisposable.dispose();
            }
        }
    }

    /**
     * Each of the three requests disposes the previous subscription in its slot before replacing
     * it, so calling this repeatedly leaves at most one request per slot. The key is sent both as
     * a plain value and as a Bearer token, and the user filter is written as a PostgREST-style
     * equality, for example a user id of abc becomes eq.abc. Results are observed on the main
     * thread.
     */
    public void refreshCounts() {
        if (syncer != null) {
            if (syncer.userId != null) {
                if (syncer.firstDisposable != null && !syncer.firstDisposable.isDisposed()) {
                    syncer.firstDisposable.dispose();
                }
                SupabaseApi api = syncer.api;
                String apiKey = syncer.apiKey;
                syncer.firstDisposable = api.getFavouritesCount(apiKey, String.format("Bearer %s", apiKey), String.format("eq.%s", syncer.userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NullCheckSubscriber(syncer), new ErrorConsumerE(syncer));
            }
            if (syncer.userId != null) {
                if (syncer.secondDisposable != null && !syncer.secondDisposable.isDisposed()) {
                    syncer.secondDisposable.dispose();
                }
                SupabaseApi api = syncer.api;
                String apiKey = syncer.apiKey;
                syncer.secondDisposable = api.getCollectionsCount(apiKey, String.format("Bearer %s", apiKey), String.format("eq.%s", syncer.userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NullCheckSubscriberB(syncer), new ErrorConsumer(syncer));
            }
            if (syncer.userId != null) {
                if (syncer.thirdDisposable != null && !syncer.thirdDisposable.isDisposed()) {
                    syncer.thirdDisposable.dispose();
                }
                SupabaseApi api = syncer.api;
                String apiKey = syncer.apiKey;
                syncer.thirdDisposable = api.getUserProfilesCount(apiKey, String.format("Bearer %s", apiKey), String.format("eq.%s", syncer.userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NullCheckSubscriberD(syncer), new ErrorConsumerF(syncer));
            }
        }
    }
}
