/*
 * Loads Wallhaven wallpapers for one of two modes: the latest search feed or the user's favourites
 * collection. loadWallpapers picks the mode from isLatest. Both modes share one disposable slot,
 * the same page counter and the parameters from buildQueryParams. The consumers append results to
 * wallpapers and increment page. setPage and setLatest reset paging, and scheduleLoad starts a
 * load after a short delay.
 */
package app.wallpaper.viewmodel;

import core.remote.ApiProvider;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.prefs.PreferenceStore;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanex.brirerio.models.haven.HavenFilters;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.singleton.HavenSingleton;
import com.caldanex.brirerio.models.wallhaven.HavenCollection;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.models.wallhaven.Meta;
import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallhavenViewModel extends AndroidViewModel {
    public final static String TAG = "u0";
    public final List<HavenWallpaper> wallpapers = new ArrayList<>();
    public final MutableLiveData<List<HavenWallpaper>> wallpapersLive = new MutableLiveData<>();
    public final String havenApiKey = BaseSingleton.getInstance().getHavenAPIKey();
    public final MutableLiveData<Meta> metaLive = new MutableLiveData<>();
    public final MutableLiveData<HavenCollection> collectionLive = new MutableLiveData<>();

    /**
     * Page sent in the next request; the consumers increment it after each non-empty page.
     */
    public int page = 1;
    public final List<HavenCollection> collections = new ArrayList<>();
    /**
     * One slot for whichever mode is loading, so starting a load disposes the previous one.
     */
    public Disposable requestDisposable = null;
    /**
     * Bound to the main looper so delayed loads run on the main thread whichever thread called
     * scheduleLoad.
     */
    private final Handler loadHandler = new Handler(Looper.getMainLooper());

    public final PreferenceStore preferences;
    public boolean isLatest;
    public HavenFilters filters;

    public WallhavenViewModel(Application application) {
        super(application);
        Log.d(TAG, "WallhavenViewModel: init");
        this.preferences = PreferenceStore.getInstance(application);
        // Mode is persisted, so a new instance starts in the mode last chosen, defaulting to
        // latest.
        this.isLatest = preferences.getBoolean("haven_is_latest", Boolean.TRUE);

        // The singleton and the local filters start with the same values; buildQueryParams reads
        // only filters.
        HavenSingleton singleton = HavenSingleton.getInstance();
        singleton.setHavenCategory("101");
        singleton.setHavenPurity("100");
        singleton.setHavenRatio(null);
        singleton.setHavenSorting("date_added");
        singleton.setHavenOrder("desc");

        filters = new HavenFilters("101", "100", null, "date_added", "desc");
    }

    @Override
    protected void onCleared() {
        // Dropping pending delayed loads stops loadWallpapers from running after the view model is
        // cleared.
        loadHandler.removeCallbacksAndMessages(null);
        if (requestDisposable != null && !requestDisposable.isDisposed())
            requestDisposable.dispose();
        wallpapers.clear();
        wallpapersLive.postValue(null);
    }

    /**
     * Clearing meta and the list and posting null lets observers redraw from empty before the new
     * page arrives.
     */
    public final void setPage(int i) {
        page = i;
        metaLive.postValue(null);
        wallpapers.clear();
        wallpapersLive.postValue(null);
    }

    /**
     * Delayed by 500 ms on loadHandler; calling it twice within that time queues two loads, and
     * the second disposes the first's request.
     */
    public final void scheduleLoad() {
        loadHandler.postDelayed(WallhavenViewModel.this::loadWallpapers, 500);
    }

    /**
     * Unchanged values return early so the list is not cleared and reloaded needlessly; otherwise
     * paging restarts at page 1 and the choice is saved before loading.
     */
    public void setLatest(boolean latest) {
        if (this.isLatest == latest)
            return;
        isLatest = latest;
        setPage(1);
        preferences.putBoolean("haven_is_latest", latest);
        scheduleLoad();
    }

    public void loadWallpapers() {
        if (isLatest) {
            // load the wallpapers from latest category
            Observable<ResponseHavenList> call = ApiProvider.wallApi().search(buildQueryParams());
            if (requestDisposable != null && !requestDisposable.isDisposed())
                requestDisposable.dispose();
            requestDisposable = call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QueryWallpapersConsumer(this), QueryErrorHandler.INSTANCE);
        } else {
            // Missing preferences give empty strings, which makes HavenCollectionsOnSubscribe use
            // the username lookup.
            final String username = preferences.prefs != null ? preferences.prefs.getString("haven_username", "") : "";
            final String apiKey = preferences.prefs != null ? preferences.prefs.getString("haven_api_key", "") : "";
            if (requestDisposable != null && !requestDisposable.isDisposed())
                requestDisposable.dispose();
            HavenCollectionsOnSubscribe onSubscribe = new HavenCollectionsOnSubscribe(this, apiKey, username);
            Observable source = Observable.create(onSubscribe);
            // get the favorites list from user collections
            UserFavoritesFunction mapper = new UserFavoritesFunction(this, username);
            // Collections are fetched or taken from the cache first; only after that emits TRUE
            // does UserFavoritesFunction request the collection's wallpapers.
            Observable favorites = source.flatMap(mapper);
            requestDisposable = favorites.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavWallpapersConsumer(this), FavErrorHandler.INSTANCE);
        }
    }

    // shared functionality between the two requests
    public final Map<String, Object> buildQueryParams() {
        // Read on each call, so a change to either preference applies to the next request.
        final boolean isPurchased = preferences.getBoolean("isPurchased", Boolean.FALSE);
        // Despite the local's name, this reads the stored haven_api_key preference, which becomes
        // the apikey in favourites mode.
        final String username = preferences.prefs != null ? preferences.prefs.getString("haven_api_key", "") : "";

        Map<String, Object> params = new HashMap<>();
        params.put("categories", filters.getCategory());
        params.put("purity", filters.getPurity());
        params.put("sorting", filters.getSorting());
        params.put("order", filters.getOrder());
        params.put("page", page);
        // ratios is sent only when set, so the default null filter leaves it out.
        if (filters.getRatio() != null) {
            params.put("ratios", filters.getRatio());
        }
        // For example, with page 2, latest mode and isPurchased false, the map holds categories
        // 101, purity 100, sorting date_added, order desc and page 2, and no apikey.
        if (isLatest) {
            // latest so check for api key
            if (isPurchased) {
                params.put("apikey", havenApiKey);
            }
        } else {
            // favorites so check for user api key
            if (!TextUtils.isEmpty(username)) {
                params.put("apikey", username);
            }
        }
        return params;
    }

}
