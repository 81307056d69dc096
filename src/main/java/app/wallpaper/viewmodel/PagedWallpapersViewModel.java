package app.wallpaper.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.api.EditorsWallApi;
import app.model.MainWall;
import app.net.wallpapers.EditorsCallback;
import app.net.wallpapers.EditorsRepository;
import core.remote.ApiProvider;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The editors' wallpapers, page by page. Pages accumulate and the whole list so far is posted.
 */
public class PagedWallpapersViewModel extends AndroidViewModel {
    public static final String TAG = PagedWallpapersViewModel.class.getSimpleName();

    /** The page the next loadPage asks for; it stays 1 until a first non-empty page arrives. */
    public int page = 1;
    public final List<MainWall> wallpaperList = new ArrayList<>();
    public final MutableLiveData<List<MainWall>> wallpapers = new MutableLiveData<>();

    public PagedWallpapersViewModel(Application application) {
        super(application);
    }

    /**
     * Requests the current page of the editors' list. Without an editor URL nothing is sent; an
     * empty or failed page leaves the page number as it is.
     */
    public void loadPage() {
        final EditorsRepository repository = new EditorsRepository();
        if (repository.editorUrl == null) return;
        repository.listener = new EditorsRepository.EditorsListener() {
            @Override
            public void onLoaded(List<MainWall> images) {
                if (images.size() > 0) {
                    wallpaperList.addAll(images);
                    wallpapers.postValue(wallpaperList);
                    page++;
                }
            }

            @Override
            public void onLoadedSecond(List<MainWall> images) {
                onLoaded(images);
            }

            @Override
            public void onError(String errorMessage) {
                Log.d(TAG, "loadPage: onFailure: " + errorMessage);
            }
        };
        ApiProvider.create(repository.editorUrl, EditorsWallApi.client, GsonConverterFactory.create(), EditorsWallApi.class)
                .fetchRandom(page).enqueue(new EditorsCallback(repository));
    }
}
