/*
 * Keeps a growing list of wallpapers for one category and publishes it through LiveData, loading
 * one page at a time from several sources. loadNewLatestWallpaper maps categoryId to one of four
 * loaders, each of which sends the current page to its source. On a non-empty result the Fon,
 * mobile and preview loaders append to the shared list, post it and advance page, so repeated
 * calls walk through pages in order. Only the Haven search keeps a handle on its work, which
 * onCleared and later Haven searches dispose.
 */
package app.wallpaper.viewmodel;

import app.util.LogFormatter;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanex.brirerio.models.haven.HavenSearch;
import com.caldanex.brirerio.models.mobile.MobileCategory;

import app.model.MainWall;
import app.net.wallpapers.FonRepository;
import app.net.wallpapers.MobileRepository;
import app.net.wallpapers.SearchSingle;
import app.net.wallpapers.TopWallsRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WallpaperViewModel2 extends AndroidViewModel {

    public static final String TAG = "y";
    /**
     * Next page to request. It starts at 1, and the Fon, mobile and preview loaders raise it only
     * after a non-empty result, so an empty or failed load asks for the same page again.
     */
    public int page = 1;
    /**
     * Chooses the source in loadNewLatestWallpaper. The default -1, like 308, 325 or any value
     * outside 301 to 332, matches no case, so nothing loads.
     */
    public int categoryId = -1;
    /**
     * Every successful load appends here and posts this same list object, so observers see the
     * whole accumulated set rather than only the newest page.
     */
    public final List<MainWall> wallpapers = new ArrayList<>();
    public final MutableLiveData<List<MainWall>> wallpapersLiveData = new MutableLiveData<>();
    /**
     * Handle to the running Haven search only; the other loaders keep nothing to cancel.
     */
    public Disposable searchDisposable;

    public WallpaperViewModel2(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        // Clearing and posting null drop the held wallpapers; any active observer of the LiveData
        // then gets null.
        wallpapers.clear();
        wallpapersLiveData.postValue(null);
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public final void loadFonWallpapers(String source) {
        FonRepository repository = new FonRepository();
        // The page is read at call time, so a second call made before the first result arrives
        // requests the same page again.
        repository.loadPage(source, page);
        repository.setListener(new FonRepository.FonListener() {
            @Override
            public void onLoaded(List<MainWall> list) {
                onWallsLoaded(list);
            }

            public void onWallsLoaded(List<MainWall> list) {
                if (list.size() > 0) {
                    LogFormatter.logSize(list, LogFormatter.builderFor("DownloadFonWallpapers: onResponse: response = "), TAG);
                    wallpapers.addAll(list);
                    // postValue hands the list to the main thread, so these callbacks may run on
                    // any thread.
                    wallpapersLiveData.postValue(wallpapers);
                    page++;
                }
            }

            @Override
            public void onError(String message) {
                onWallsError(message);
            }

            public void onWallsError(String message) {
                LogFormatter.logValue("DownloadFonWallpapers: onFailure: ", message, TAG);
            }
        });
    }

    public final void loadMobileWallpapers(String query) {
        MobileRepository repository = new MobileRepository();
        repository.loadImages(100, query, "Latest", page);
        repository.setListener(new MobileRepository.MobileListener() {
            // Category lists are not used by this view model.
            @Override
            public void onCategoriesLoaded(List<MobileCategory> categories) {

            }

            @Override
            public void onWallsLoaded(List<MainWall> list) {
                if (list.size() > 0) {
                    LogFormatter.logSize(list, LogFormatter.builderFor("DownloadMobileWallpapers: onResponse: response = "), TAG);
                    wallpapers.addAll(list);
                    wallpapersLiveData.postValue(wallpapers);
                    page++;
                }
            }

            @Override
            public void onError(String message) {
                onWallsError(message);
            }

            public void onWallsError(String message) {
                LogFormatter.logValue("DownloadMobileWallpapers: onFailure: ", message, TAG);
            }
        });
    }

    public final void loadHavenSearch(String query, String categories, String purity) {
        // The request uses the current page and asks for "date_added" ordering in "desc" order.
        final HavenSearch search = new HavenSearch(query, page, categories, purity, "date_added", "desc", null);
        // Cancel a search that is still running before starting a new one
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // SearchSingle runs on an io thread and results arrive on the main thread. Success goes to
        // HavenSuccessCallback with this view model, and errors go to the shared
        // HavenErrorCallback instance.
        Single observable = Single.create(new SearchSingle(search));
        searchDisposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HavenSuccessCallback(this), HavenErrorCallback.INSTANCE);
    }

    /**
     * Dispatches on categoryId to one source per case. Numeric arguments go to loadPreviews, words
     * go to loadMobileWallpapers or loadFonWallpapers, and Haven queries with their category and
     * purity strings go to loadHavenSearch. For example, categoryId 306 at page 3 requests page 3
     * of mobile "Bikes" wallpapers.
     */
    public void loadNewLatestWallpaper() {
        LogFormatter.appendAndLog(LogFormatter.builderFor("getNewLatestWallpaper: ").append(categoryId).append(" & CurrentPage = "), page, TAG);
        switch (categoryId) {
            case 301: {
                loadPreviews(19);
                break;
            }
            case 302: {
                loadPreviews(103);
                break;
            }
            case 303: {
                loadPreviews(24);
                break;
            }
            case 304: {
                loadHavenSearch("id:1", "010", "100");
                break;
            }
            case 305: {
                loadPreviews(100);
                break;
            }
            case 306: {
                loadMobileWallpapers("Bikes");
                break;
            }
            case 307: {
                loadMobileWallpapers("Cars");
                break;
            }
            case 309: {
                loadMobileWallpapers("Celebrities");
                break;
            }
            case 310: {
                loadPreviews(93);
                break;
            }
            case 311: {
                loadHavenSearch("digital+art", "100", "100");
                break;
            }
            case 312: {
                loadPreviews(31);
                break;
            }
            case 313: {
                loadHavenSearch("id:45821", "100", "100");
                break;
            }
            case 314: {
                loadFonWallpapers("food");
                break;
            }
            case 315: {
                loadMobileWallpapers("Games");
                break;
            }
            case 316: {
                loadHavenSearch("girls", "001", "100");
                break;
            }
            case 317: {
                loadHavenSearch("id:2102", "100", "100");
                break;
            }
            case 318: {
                loadPreviews(29);
                break;
            }
            case 319: {
                loadFonWallpapers("weapon");
                break;
            }
            case 320: {
                loadPreviews(23);
                break;
            }
            case 321: {
                loadMobileWallpapers("Movies");
                break;
            }
            case 322: {
                loadFonWallpapers("music");
                break;
            }
            case 323: {
                loadMobileWallpapers("Nature");
                break;
            }
            case 324: {
                loadHavenSearch("neon", "100", "110");
                break;
            }
            case 326: {
                loadPreviews(38);
                break;
            }
            case 327: {
                loadPreviews(56);
                break;
            }
            case 328: {
                loadHavenSearch("id:14", "100", "100");
                break;
            }
            case 329: {
                loadMobileWallpapers("Digital Universe");
                break;
            }
            case 330: {
                loadPreviews(21);
                break;
            }
            case 331: {
                loadMobileWallpapers("Superheroes");
                break;
            }
            case 332: {
                loadPreviews(30);
                break;
            }
        }
    }

    public final void loadPreviews(int count) {
        TopWallsRepository repository = new TopWallsRepository();
        // The argument is forwarded with "previews", "ico_v", 24 and the current page; this class
        // only passes those values on.
        repository.loadTopWalls("previews", "ico_v", count, 24, page);
        repository.listener = new TopWallsRepository.TopWallsListener() {

            @Override
            public void onWallsLoaded(List<MainWall> wallpapers) {
                if (wallpapers.size() > 0) {
                    LogFormatter.logSize(wallpapers, LogFormatter.builderFor("onSuccess: "), TAG);
                    if (WallpaperViewModel2.this.wallpapers != null) {
                        // The callback's wallpapers parameter hides the field, hence the qualified
                        // name for the accumulated list.
                        WallpaperViewModel2.this.wallpapers.addAll(wallpapers);
                        wallpapersLiveData.postValue(WallpaperViewModel2.this.wallpapers);
                        page++;
                    }
                }
            }

            @Override
            public void onWallsError(Throwable throwable) {
                // Failures are only logged; no value is posted and page stays unchanged.
                Log.d(TAG, "DownloadTopWallpapers::onFailure:", throwable);
            }
        };
    }
}
