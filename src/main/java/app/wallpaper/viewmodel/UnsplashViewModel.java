package app.wallpaper.viewmodel;

import core.remote.ApiProvider;

import app.util.LogFormatter;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import app.database.repository.TopicRepository;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanex.brirerio.database.models.UnsplashTopic;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.List;

/**
 * Holds paginated Unsplash data: an album list, a collection photo list in extraWallpapers, and
 * the main wallpapers list for the chosen topic. Each list has its own page counter and LiveData.
 * The main list is filled by the editorial, topic and category callbacks, which compare
 * topicRequest and topicPage to discard late responses. setTopic resets the list and schedules
 * loadTopic. After each non-empty page, those callbacks call nextPage.
 */
public class UnsplashViewModel extends AndroidViewModel {
    public static final String TAG = "s0";
    public final TopicRepository repository;
    /**
     * Next album page to request; incremented only after a non-empty album page.
     */
    public int albumPage = 1;
    /**
     * Sent with editorial and topic requests; a change takes effect on the next loadTopic call.
     */
    public String sortOrder = "latest";
    public final MutableLiveData<PageMeta> pageMeta;
    public final MutableLiveData<PageMeta> albumPageMeta;
    /**
     * Next page for the main list; set by setTopic and advanced by nextPage.
     */
    public int topicPage = 1;
    /** Counts setTopic calls, so a response to an earlier topic or order can be told apart. */
    public int topicRequest = 0;
    public String topicId = null;
    /**
     * Next page for loadWallpapers, independent of topicPage.
     */
    public int wallpaperPage = 1;
    public final String apiKey = BaseSingleton.getInstance().getUnsplashAPIKey();
    public final List<Album> albums;
    public final MutableLiveData<List<Album>> albumsLive;
    public final List<Wallpaper> wallpapers;
    public final MutableLiveData<List<Wallpaper>> wallpapersLive;
    public final List<Wallpaper> extraWallpapers;
    public final MutableLiveData<List<Wallpaper>> extraWallpapersLive;

    public UnsplashViewModel(Application application) {
        super(application);
        repository = new TopicRepository(application);
        pageMeta = new MutableLiveData<>();
        albumPageMeta = new MutableLiveData<>();
        albums = new ArrayList<>();
        albumsLive = new MutableLiveData<>();
        wallpapers = new ArrayList<>();
        wallpapersLive = new MutableLiveData<>();
        extraWallpapers = new ArrayList<>();
        extraWallpapersLive = new MutableLiveData<>();
    }

    /**
     * Post-increments, so with topicPage 3 it returns 3 and leaves 4; the callbacks ignore the
     * returned value.
     */
    public static int nextPage(UnsplashViewModel viewModel) {
        return viewModel.topicPage++;
    }

    @Override
    protected void onCleared() {
        // Posting null after clearing lets observers tell a reset apart from an empty page.
        albums.clear();
        albumsLive.postValue(null);
        wallpapers.clear();
        wallpapersLive.postValue(null);
        extraWallpapers.clear();
        extraWallpapersLive.postValue(null);
    }

    /**
     * Fetches the next 20 photos of the collection whose id is topicId into extraWallpapers.
     * pageMeta, which the topic callbacks also use, is updated only when the page is non-empty.
     */
    public void loadWallpapers() {
        c.t.a.G()
                .fetchCollectionPhotos(topicId, 20, wallpaperPage, apiKey)
                .enqueue(new Callback<List<Wallpaper>>() {
                    @Override
                    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                Log.d(TAG, LogFormatter.builderFor("onResponse: response = ").append(response.isSuccessful()).toString());
                                PageMeta meta = new PageMeta(response.headers(), wallpaperPage);
                                pageMeta.postValue(meta);

                                extraWallpapers.addAll(response.body());
                                extraWallpapersLive.postValue(extraWallpapers);
                                wallpaperPage++;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                        Log.e(TAG, "Failed ", t);
                    }
                });
    }

    /**
     * Fetches 10 albums per page. albumPageMeta is posted for every response, even one with a null
     * or empty body, while the list and albumPage advance only on a non-empty page.
     */
    public void loadAlbums() {
        c.t.a.G()
                .fetchAlbums(10, albumPage, apiKey)
                .enqueue(new Callback<List<Album>>() {
                    @Override
                    public void onResponse(Call<List<Album>> call, Response<List<Album>> response) {
                        Log.d(TAG, LogFormatter.builderFor("onResponse: response = ").append(response.isSuccessful()).toString());

                        PageMeta meta = new PageMeta(response.headers(), albumPage);
                        albumPageMeta.postValue(meta);

                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                albums.addAll(response.body());
                                albumsLive.postValue(albums);
                                albumPage++;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Album>> call, Throwable t) {
                        Log.e(TAG, "Failed ", t);
                    }
                });
    }

    public void setTopic(final UnsplashTopic topic, final int lastPage) {
        if (topic == null) return;
        // Bumping the counter makes every callback created before this call fail its match check,
        // so responses for the previous topic are dropped.
        topicRequest++;

        // Lets the caller resume at a saved page; for example lastPage 1 starts from the
        // beginning.
        topicPage = lastPage;
        wallpapers.clear();
        wallpapersLive.postValue(null);

        System.gc();

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; loadTopic fires 800 ms later.
        new Handler().postDelayed(() -> loadTopic(topic), 800L);
    }

    /**
     * Chooses the endpoint from the topic: the unique id editorial selects the editorial feed, a
     * true isTopic selects topic photos, and anything else is treated as a collection id. All
     * three request 20 photos at the current topicPage, and the callback created here captures the
     * current counter and page.
     */
    public void loadTopic(UnsplashTopic topic) {
        if (topic.getUniqueId() != null && topic.getUniqueId().equals("editorial")) {
            ApiProvider.unsplashApi().fetchPhotos(sortOrder, 20, topicPage, apiKey).enqueue(new EditorialWallpapersCallback(this));
        } else if (topic.isTopic() != null && topic.isTopic()) {
            ApiProvider.unsplashApi().fetchTopicPhotos(topic.getUniqueId(), topicPage, 20, sortOrder, apiKey).enqueue(new TopicWallpapersCallback(this));
        } else {
            try {
                String categoryId = topic.getUniqueId();
                ApiProvider.unsplashApi().fetchCollectionPhotos(categoryId, 20, topicPage, apiKey).enqueue(new CategoryWallpapersCallback(this));
            } catch (NumberFormatException nf) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(nf);
                nf.printStackTrace();
            }
        }
    }

}
