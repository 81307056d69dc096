/*
 * Holds a paged, growing list of mobile wallpapers for the UI. fetchPage asks for 100 images for
 * the current sortOrder and page. Its listener appends each non-empty response to wallpapers,
 * reposts that same list and moves page on. setSortOrder resets page and the list and schedules a
 * fresh fetch, and onCleared empties the list. Because page and the list are shared by these
 * paths, each fetch adds onto what earlier fetches loaded.
 */
package app.wallpaper.viewmodel;

import core.remote.ApiProvider;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.MobileApi;
import app.model.MainWall;
import app.net.wallpapers.MobileCallback;
import app.net.wallpapers.MobileRepository;

import com.caldanex.brirerio.models.mobile.MobileCategory;

import java.util.ArrayList;
import java.util.List;

public class MobileWallpaperViewModel extends AndroidViewModel {

    public static final String TAG = "f0";

    public int page;
    public String sortOrder;
    public final List<MainWall> wallpapers;
    public final MutableLiveData<List<MainWall>> wallpapersLiveData;

    public MobileWallpaperViewModel(Application application) {
        super(application);
        page = 1;
        sortOrder = "Latest";
        wallpapers = new ArrayList<>();
        wallpapersLiveData = new MutableLiveData<>();
    }

    public void fetchPage() {

        final MobileRepository repository = new MobileRepository();
        MobileApi api = ApiProvider.mobileApi(repository.mobileUrl);
        // With no API object, no request is sent for this page.
        if (api != null) {
            api.fetchImages(100, sortOrder, page).enqueue(new MobileCallback(repository));
        }
        repository.setListener(new MobileRepository.MobileListener() {
            @Override
            public void onWallsLoaded(List<MainWall> response) {
                onWallpapers(response);
            }

            public void onWallpapers(List<MainWall> response) {

                // An empty response changes nothing, so page stays where it is and the next call
                // asks for the same page again.
                if (response.size() > 0) {

                    Log.d(TAG, "DownloadMobileWallpapers: onResponse: response = " + response);

                    wallpapers.addAll(response);
                    // The same list instance is posted each time, so observers get the whole
                    // accumulated list and not just the newest page.
                    wallpapersLiveData.postValue(wallpapers);

                    page += 1;
                }

            }

            @Override
            public void onCategoriesLoaded(List<MobileCategory> categories) {
                onCategories(categories);
            }

            public void onCategories(List<MobileCategory> categories) {

            }

            @Override
            public void onError(String errorMessage) {
                onFailure(errorMessage);
            }

            public void onFailure(String errorMessage) {
                Log.d(TAG, "DownloadMobileWallpapers: onFailure: " + errorMessage);
            }
        });

    }

    public void setSortOrder(String sortOrder) {

        // Picking the current order again returns early and keeps the pages already loaded.
        if (this.sortOrder.equals(sortOrder))
            return;

        this.sortOrder = sortOrder;

        page = 1;
        wallpapers.clear();
        // Posting null clears what observers show until the first page of the new order arrives.
        // fetchPage runs 800 ms later on the Handler of the calling thread's looper.
        wallpapersLiveData.postValue(null);
        System.gc();

        new Handler().postDelayed(this::fetchPage, 800);
    }

    @Override
    protected void onCleared() {
        wallpapers.clear();
        wallpapersLiveData.postValue(null);
    }
}
