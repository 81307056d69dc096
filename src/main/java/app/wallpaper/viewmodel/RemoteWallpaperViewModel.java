/*
 * Holds a paged, growing list of wallpapers from the paper API. fetchPage builds or reuses a
 * shared AndroidPagesApi and requests the current page. Its listener appends non-empty results to
 * wallpapers, reposts the list and moves page on. onCleared empties the list and posts null.
 */
package app.wallpaper.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.AndroidPagesApi;
import app.model.MainWall;
import app.net.wallpapers.PapersCallback;
import app.net.wallpapers.PapersRepository;

import core.remote.ApiProvider;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.List;

public class RemoteWallpaperViewModel extends AndroidViewModel {

    public static final String TAG = "h0";

    /**
     * Static, so every instance shares it, and it is built from the first non-null paperUrl that
     * fetchPage sees; later calls reuse it even if paperUrl differs.
     */
    public static AndroidPagesApi pagesApi;

    public int page;
    public final List<MainWall> wallpapers;
    public final MutableLiveData<List<MainWall>> wallpapersLiveData;

    public RemoteWallpaperViewModel(Application application) {
        super(application);
        page = 1;
        wallpapers = new ArrayList<>();
        wallpapersLiveData = new MutableLiveData<>();
    }

    public void fetchPage() {

        final PapersRepository repository = new PapersRepository();
        String paperUrl = repository.paperUrl;
        AndroidPagesApi api;
        // With no URL no request is sent, though the listener below is still assigned.
        if (paperUrl == null) {
            api = null;
        } else {
            // Build the API once and reuse it afterwards
            if (pagesApi == null) {
                pagesApi = ApiProvider.create(paperUrl, AndroidPagesApi.client, ScalarsConverterFactory.create(), AndroidPagesApi.class);
            }
            api = pagesApi;
        }
        if (api != null) {
            api.fetchPage(page).enqueue(new PapersCallback(repository));
        }

        repository.listener = new PapersRepository.Listener() {
            @Override
            public void onWallsLoaded(List<MainWall> response) {
                // As in the other view models, only a non-empty page is appended and moves page on.
                if (response.size() > 0) {
                    wallpapers.addAll(response);
                    wallpapersLiveData.postValue(wallpapers);
                    page += 1;
                }
            }

            @Override
            public void onWallsError(String message) {
                Log.d(TAG, "DownloadRemoteWallpapers: onFailure: " + message);
            }
        };
        Log.d(PapersRepository.TAG, "setRetrofitListener: BaseURL = " + repository.baseSingleton.getPaperURL());

    }

    @Override
    protected void onCleared() {
        // Only the list is cleared here, and the static pagesApi outlives this view model.
        wallpapers.clear();
        wallpapersLiveData.postValue(null);
    }
}
