/*
 * Pages through preview wallpapers from TopWallsRepository, appending each non-empty page to one
 * list that is published through previewsLive. page starts at 1 and advances only after a page
 * with results, so each loadPreviews call asks for the next page. setPerPage restarts paging from
 * page 1 with an empty list.
 */
package app.wallpaper.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model.MainWall;
import app.net.wallpapers.TopWallsRepository;

import java.util.ArrayList;
import java.util.List;

public class PreviewViewModel extends AndroidViewModel {
    public static final String TAG = "o0";

    public int perPage = 10;
    public int page = 1;
    public final MutableLiveData<List<MainWall>> previewsLive;
    /**
     * The same list instance is posted on every load, so observers see it grow rather than receive
     * a new list.
     */
    public final List<MainWall> previews;

    public PreviewViewModel(Application application) {
        super(application);
        previews = new ArrayList<>();
        previewsLive = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        previews.clear();
        previewsLive.postValue(null);
    }

    public void setPerPage(int perPage) {
        // An unchanged size returns early and keeps the pages already loaded.
        if (this.perPage == perPage) return;
        this.perPage = perPage;
        page = 1;
        previews.clear();
        previewsLive.postValue(null);
        // new Handler() binds to the calling thread's Looper, so setPerPage must run on a thread
        // that has one; the reload starts 800 ms later.
        new Handler().postDelayed(this::loadPreviews, 800);
    }


    public void loadPreviews() {
        TopWallsRepository repository = new TopWallsRepository();
        // perPage is sent as the page size, and page selects which page to fetch.
        repository.loadTopWalls(
                "previews",
                "ico_v",
                perPage,
                24,
                page
        );

        repository.listener = new TopWallsRepository.TopWallsListener() {
            @Override
            public void onWallsLoaded(List<MainWall> mainWalls) {
                Log.d(TAG, "onResponse: ");
                if (mainWalls.size() > 0) {
                    Log.d(TAG, "onResponse: response = " + mainWalls.size());
                    previews.addAll(mainWalls);
                    previewsLive.postValue(previews);
                    // Advances only after an append: once page 2 is loaded, the next call requests
                    // page 3. An empty or failed response leaves page unchanged, so the same page
                    // is requested again.
                    page++;
                }
            }

            @Override
            public void onWallsError(Throwable throwable) {
                Log.d(TAG, "onFailure: " + throwable);
            }
        };

    }


}
