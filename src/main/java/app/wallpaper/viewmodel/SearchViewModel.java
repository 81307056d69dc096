/*
 * Runs a search query against Unsplash photos, Unsplash collections and Wallhaven, keeping a
 * growing result list, a next-page counter and LiveData for each source. search resets all three
 * and, after 800 ms, starts the loads chosen by the Engine preference. Each load appends a page on
 * a non-empty response and advances its counter. Each callback compares the page, query and, where
 * used, sort order or filters captured at request time with the current fields, so responses from
 * before a reset are dropped instead of mixed into new results.
 */
package app.wallpaper.viewmodel;

import core.remote.ApiProvider;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanex.brirerio.models.haven.HavenFilters;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.singleton.HavenSingleton;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.CollectionsResponse;
import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.UnsplashResponse;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.models.wallhaven.Meta;
import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;

import app.api.WallApi;
import app.prefs.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends AndroidViewModel {

    public static final String TAG = "n0";
    /**
     * Both bundled keys are read once, at construction.
     */
    public final String unsplashApiKey;
    public final String havenApiKey;
    /**
     * loadHavenWallpapers compares filters by reference, so assigning a new object here makes
     * in-flight Wallhaven responses stale.
     */
    public HavenFilters havenFilters;
    public final List<Wallpaper> unsplashResults;
    public final List<Album> albums;
    public final List<HavenWallpaper> havenResults;
    public final MutableLiveData<PageMeta> unsplashPageMeta;
    public final MutableLiveData<PageMeta> collectionsPageMeta;
    public final MutableLiveData<Meta> havenMeta;
    public final MutableLiveData<List<Wallpaper>> unsplashResultsLive;
    public final MutableLiveData<List<Album>> albumsLive;
    public final MutableLiveData<List<HavenWallpaper>> havenResultsLive;
    /**
     * null until search is called; the load methods send it as is.
     */
    public String query = null;
    public String source = "SearchUnsplash";
    public String sortOrder = "relevant";
    public final PreferenceStore prefs;
    /**
     * Each counter holds the next page to request, starting at 1.
     */
    public int unsplashPage = 1;
    public int collectionsPage = 1;
    public int havenPage = 1;

    public SearchViewModel(Application application) {
        super(application);
        Log.d(TAG, "SearchViewModel: init" + application.getPackageName());
        unsplashApiKey = BaseSingleton.getInstance().getUnsplashAPIKey();
        havenApiKey = BaseSingleton.getInstance().getHavenAPIKey();
        prefs = PreferenceStore.getInstance(application);

        unsplashPageMeta = new MutableLiveData<>();
        collectionsPageMeta = new MutableLiveData<>();
        havenMeta = new MutableLiveData<>();
        unsplashResults = new ArrayList<>();
        unsplashResultsLive = new MutableLiveData<>();
        albums = new ArrayList<>();
        albumsLive = new MutableLiveData<>();
        havenResults = new ArrayList<>();
        havenResultsLive = new MutableLiveData<>();

        // The shared HavenSingleton and the local havenFilters get the same defaults; only
        // havenFilters feeds the requests built here.
        HavenSingleton instance = HavenSingleton.getInstance();
        instance.setHavenCategory("101");
        instance.setHavenPurity("100");
        instance.setHavenRatio(null);
        instance.setHavenSorting("date_added");
        instance.setHavenOrder("desc");

        havenFilters = new HavenFilters(
                "101",
                "100",
                null,
                "date_added",
                "desc"
        );
    }

    @Override
    protected void onCleared() {
        unsplashResults.clear();
        unsplashResultsLive.postValue(null);
        albums.clear();
        albumsLive.postValue(null);
        havenResults.clear();
        havenResultsLive.postValue(null);
    }

    public void search(String query) {
        // A null query is ignored; an empty string still resets and searches.
        if (query == null) return;
        this.query = query;
        this.source = "SearchUnsplash";

        resetWallpaperList(1);

        collectionsPage = 1;
        if (albums != null)
            albums.clear();
        albumsLive.postValue(null);

        havenPage = 1;
        if (havenResults != null)
            havenResults.clear();
        havenResultsLive.postValue(null);

        // Engine 0 loads photos only, 1 loads collections and Wallhaven, and 2 loads all three.
        // Any other value resets the lists without loading anything.
        int engine = prefs.getInt("Engine", 0);

        switch (engine) {
            case 0:
                // The delayed start uses a Handler for the calling thread's Looper, so search must
                // be called on a thread that has one.
                new Handler().postDelayed(this::loadUnsplashWallpapers, 800);
                break;
            case 1:
                new Handler().postDelayed(new FetchRunnable(this), 800);
                break;
            case 2:
                new Handler().postDelayed(new FetchAllRunnable(this), 800);
                break;
        }

    }

    /**
     * Sets the next page, empties the list and posts null so observers drop old photos. A response
     * for page 3 that arrives after a reset to 1 then fails its page check.
     */
    public final void resetWallpaperList(int value) {
        this.unsplashPage = value;
        if (unsplashResults != null)
            unsplashResults.clear();
        unsplashResultsLive.postValue(null);
    }

    public void loadCollections() {
        // page and q are captured so the callback can tell whether a new search or a later page
        // has replaced this request.
        final int page = collectionsPage;
        final String q = query;
        c.t.a.G()
                .searchCollections(query, 10, collectionsPage, unsplashApiKey)
                .enqueue(new Callback<CollectionsResponse>() {
                    @Override
                    public void onResponse(Call<CollectionsResponse> call, Response<CollectionsResponse> response) {
                        Log.d(TAG, "getUnsplashCollections::onResponse = " + response.isSuccessful());
                        if (page != collectionsPage || !TextUtils.equals(q, query)) return;
                        // Meta is published for every current response, even an empty one, and carries the
                        // page that was requested, before the increment below.
                        PageMeta meta = new PageMeta(
                                response.headers(),
                                collectionsPage
                        );
                        collectionsPageMeta.postValue(meta);

                        CollectionsResponse response1 = response.body();

                        // A null body or an empty album list leaves collectionsPage unchanged, so
                        // the next call retries the same page.
                        if (response1 != null && response1.getAlbums().size() > 0) {
                            albums.addAll(response.body().getAlbums());
                            albumsLive.postValue(albums);
                            collectionsPage++;
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectionsResponse> call, Throwable t) {
                        Log.d(TAG, "getNewFeaturedCollections : onFailure: ", t);
                    }
                });
    }

    public void loadUnsplashWallpapers() {
        // The sort order is also captured because setSortOrder resets this list without changing
        // the query.
        final int page = unsplashPage;
        final String q = query;
        final String order = sortOrder;
        c.t.a.G()
                .searchPhotos(
                        unsplashPage,
                        query,
                        20,
                        sortOrder,
                        "high",
                        "portrait",
                        unsplashApiKey
                )
                .enqueue(new Callback<UnsplashResponse>() {
                    @Override
                    public void onResponse(Call<UnsplashResponse> call, Response<UnsplashResponse> response) {
                        Log.d(TAG, "getUnsplashWallpapers::onResponse:" + response.isSuccessful());
                        if (page != unsplashPage || !TextUtils.equals(q, query)
                                || !TextUtils.equals(order, sortOrder)) return;
                        PageMeta meta = new PageMeta(
                                response.headers(),
                                unsplashPage
                        );
                        unsplashPageMeta.postValue(meta);

                        UnsplashResponse response1 = response.body();
                        // As with collections, only a non-empty result appends and advances
                        // unsplashPage; meta is posted before this check.
                        if (response1 != null && response1.getResults().size() > 0) {
                            unsplashResults.addAll(response.body().getResults());
                            unsplashResultsLive.postValue(unsplashResults);
                            unsplashPage++;
                        }

                    }

                    @Override
                    public void onFailure(Call<UnsplashResponse> call, Throwable t) {
                        Log.d(TAG, "getNewUnsplashWallpapers : onFailure: ", t);
                    }
                });
    }

    public void loadHavenWallpapers() {
        WallApi apiService = c.t.a.H();

        // isPurchased decides whether the bundled key may be sent. With neither a stored key nor a
        // purchase, the request carries no apikey.
        boolean status = prefs.getBoolean("isPurchased", Boolean.FALSE);
        SharedPreferences sharedPreferences = prefs.prefs;
        String havenKeyLocal = "";
        if (sharedPreferences != null)
            havenKeyLocal = sharedPreferences.getString("haven_api_key", "");

        HashMap<String, Object> map = new HashMap<>();
        map.put("categories", havenFilters.getCategory());
        map.put("purity", havenFilters.getPurity());
        map.put("sorting", havenFilters.getSorting());
        map.put("order", havenFilters.getOrder());
        map.put("page", havenPage);
        map.put("q", query);
        // ratios is left out of the query when no ratio filter is set.
        if (havenFilters.getRatio() != null)
            map.put("ratios", havenFilters.getRatio());

        // a locally stored key wins over the bundled one, which needs a purchase
        if (!TextUtils.isEmpty(havenKeyLocal)) {
            map.put("apikey", havenKeyLocal);
        } else if (status) {
            map.put("apikey", havenApiKey);
        }
        final int page = havenPage;
        final String q = query;
        // Filters are captured by reference for the identity check in the callback.
        final HavenFilters filters = havenFilters;
        apiService.searchCall(map)
                .enqueue(new Callback<ResponseHavenList>() {
                    @Override
                    public void onResponse(Call<ResponseHavenList> call, Response<ResponseHavenList> response) {
                        Log.d(TAG, "getWallhavenWallpapers::onResponse=" + response.isSuccessful());
                        if (page != havenPage || !TextUtils.equals(q, query)
                                || filters != havenFilters) return;
                        ResponseHavenList body = response.body();
                        // Unlike the other sources, any non-null body posts meta, appends and
                        // advances havenPage, even when its data is empty.
                        if (body != null) {
                            havenMeta.postValue(body.getMeta());
                            havenResults.addAll(response.body().getData());
                            havenResultsLive.postValue(havenResults);
                            havenPage++;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseHavenList> call, Throwable t) {
                        Log.d(TAG, "getNewWallhavenWallpapers : onFailure: ", t);
                    }
                });
    }

    public void setSortOrder(String sortOrder) {
        if (this.sortOrder.equals(sortOrder)) return;
        this.sortOrder = sortOrder;
        // Only the photo search uses sort order, so only that list is reset and reloaded.
        resetWallpaperList(1);
        new Handler().postDelayed(this::loadUnsplashWallpapers, 800);
    }
}
