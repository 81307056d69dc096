/*
 * Backs the playlist-creation screen. The constructor starts a category load whose results
 * RandomCategoryCallback posts to categoriesLiveData. loadWallpapers fetches images for a chosen
 * category and appends up to size converted LocalWallpaper entries to localWallpapers, which
 * PlaylistCreateTask later stores. enqueueWorkers then chains one WorkManager request per
 * wallpaper that needs processing, ending with a FinishProcessingWorker, as unique work named by
 * the playlist id. onCleared sets the repositories and workManager to null, so this work relies on
 * running before clearing.
 */
package app.wallpaper.viewmodel;

import core.remote.ApiProvider;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldanex.brirerio.background.workers.FinishProcessingWorker;
import com.caldanex.brirerio.background.workers.LocalProcessingWorker;
import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.models.mobile.MobileModel;
import com.caldanex.brirerio.models.mobile.MobileResponse;
import com.caldanex.brirerio.models.singleton.BaseSingleton;

import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;
import app.net.wallpapers.MobileRepository;
import app.prefs.layout.grid.GridLayoutHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class PlaylistCreateViewModel extends AndroidViewModel {

    public static final String TAG = "i0";

    /**
     * PlaylistCreateTask reads both repositories directly through their dao fields, and onCleared
     * sets them to null.
     */
    public PlaylistRepository playlistRepository;
    public LocalWallpaperRepository wallpaperRepository;
    public final MutableLiveData<List<MobileCategory>> categoriesLiveData;
    public final MutableLiveData<List<LocalWallpaper>> localWallpapersLiveData;
    /**
     * Accumulates wallpapers across loadWallpapers calls. This class clears it only in onCleared,
     * so loading several categories appends them all to one list that PlaylistCreateTask later
     * saves.
     */
    public final List<LocalWallpaper> localWallpapers;
    public int lastIndex = -1;

    public WorkManager workManager;

    public PlaylistCreateViewModel(Application application) {
        super(application);
        Log.d(TAG, "PlaylistCreateViewModel: ");

        playlistRepository = new PlaylistRepository(application);
        wallpaperRepository = new LocalWallpaperRepository(application);
        categoriesLiveData = new MutableLiveData<>();
        localWallpapersLiveData = new MutableLiveData<>();
        localWallpapers = new ArrayList<>();

        // Category results go to RandomCategoryCallback, which puts a Random entry in front before
        // posting them.
        final MobileRepository repository = new MobileRepository();
        repository.loadCategories();
        repository.setListener(new RandomCategoryCallback(this));

        workManager = WorkManager.getInstance(application);
    }

    /**
     * Maps one API image to an unsaved, online LocalWallpaper, using the image name, the large URL
     * as the original path and the thumbnail URL.
     */
    public static LocalWallpaper toLocalWallpaper(PlaylistCreateViewModel viewModel, MobileModel mobileModel) {

        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.setName(mobileModel.getImageName());
        wallpaper.setOffline(false);
        wallpaper.setOriginalPath(mobileModel.getLargeURL());
        wallpaper.setThumbnail(mobileModel.getThumbURL());

        return wallpaper;
    }

    /**
     * PlaylistCreateTask and enqueueWorkers both use the fields nulled here, so they must finish
     * before the view model is cleared.
     */
    @Override
    protected void onCleared() {
        Log.d(TAG, "onCleared: ");

        playlistRepository = null;
        wallpaperRepository = null;
        categoriesLiveData.postValue(null);
        localWallpapers.clear();
        localWallpapersLiveData.postValue(null);
        workManager = null;
    }

    /**
     * Appends at most size wallpapers from one API page of 100 to localWallpapers. For a named
     * category the page is random from 1 to 9, since nextInt(9) gives 0 to 8 and then 1 is added.
     * The Random category ignores this and always asks for page 1.
     */
    public void loadWallpapers(MobileCategory category, int size) {

        int page = new Random().nextInt(9) + 1;

        Call<MobileResponse> call;
        Callback<MobileResponse> responseCallback;

        // Any category other than the synthetic Random entry is fetched by name, sorted Random, at
        // the random page.
        if (!category.getCategoryName().equals("Random")) {

            call = c.t.a.E(BaseSingleton.getInstance().getMobileURL()).fetchImagesByCategory(100, category.getCategoryName(), "Random", page);

            responseCallback = new Callback<MobileResponse>() {
                @Override
                public void onResponse(final Call<MobileResponse> call, Response<MobileResponse> response) {

                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());

                    Object body = response.body();
                    if (body != null) {

                        List<MobileModel> imagesList = ((MobileResponse) body).getImages();
                        if (imagesList != null && imagesList.size() > 0) {

                            List<LocalWallpaper> wallpapers = new ArrayList<>();

                            // size bounds the count and the inner check stops at the end of a
                            // shorter response, so size 20 with 12 images adds 12 and with 100
                            // images adds the first 20.
                            for (int i = 0; i < size; i++) {
                                if (i < imagesList.size()) {
                                    final MobileModel mobileModel = imagesList.get(i);

                                    LocalWallpaper wallpaper = toLocalWallpaper(PlaylistCreateViewModel.this, mobileModel);

                                    wallpapers.add(wallpaper);
                                }
                            }

                            localWallpapers.addAll(wallpapers);
                            // The whole accumulated list is posted, not just this batch.
                            localWallpapersLiveData.postValue(localWallpapers);
                        }
                    }

                }

                // Failures are only logged, and localWallpapers and its LiveData stay as they
                // were.
                @Override
                public void onFailure(final Call<MobileResponse> call, final Throwable t) {
                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());
                    Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                }
            };
        } else {
            // The Random category asks for page 1 of the unfiltered listing, sorted Random.
            call = c.t.a.E(BaseSingleton.getInstance().getMobileURL()).fetchImages(100, "Random", 1);

            responseCallback = new Callback<MobileResponse>() {
                @Override
                public void onResponse(final Call<MobileResponse> call, Response<MobileResponse> response) {

                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());

                    Object body = response.body();
                    if (body != null) {

                        List<MobileModel> imagesList = ((MobileResponse) body).getImages();
                        if (imagesList != null && imagesList.size() > 0) {

                            List<LocalWallpaper> wallpapers = new ArrayList<>();

                            // The same bound as the other branch, folded into the loop condition.
                            for (int i = 0; i < size && i < imagesList.size(); i++) {
                                final MobileModel mobileModel = imagesList.get(i);

                                LocalWallpaper wallpaper = toLocalWallpaper(PlaylistCreateViewModel.this, mobileModel);

                                wallpapers.add(wallpaper);
                            }

                            localWallpapers.addAll(wallpapers);
                            localWallpapersLiveData.postValue(localWallpapers);
                        }
                    }

                }

                @Override
                public void onFailure(final Call<MobileResponse> call, final Throwable t) {
                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());
                    Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                }
            };
        }

        call.enqueue(responseCallback);
    }

    /**
     * Builds one sequential WorkManager chain for a playlist. Only wallpapers whose
     * getProcessingRequired is true get a worker: offline ones use LocalProcessingWorker and the
     * others use NetworkProcessingWorker. Each worker receives the playlist id, the wallpaper's
     * database id, its index and the list size.
     */
    public void enqueueWorkers(final String playlistId, List<LocalWallpaper> wallpapers) {

        wallpapers = GridLayoutHelper.copyOf(wallpapers);

        if (wallpapers.size() > 0) {

            Log.d(TAG, "createWorker: Total Wallpapers to be processed = " + wallpapers.size());

            WorkContinuation continuation = null;

            for (int i = 0; i < wallpapers.size(); i++) {

                LocalWallpaper wallpaper = wallpapers.get(i);

                if (wallpaper.getProcessingRequired()) {

                    final boolean isOffline = wallpaper.isOffline();
                    final int id = wallpaper.getId();

                    // position is the index in the whole list, skipped items included. With 5
                    // wallpapers where only indices 1 and 3 need processing, the two workers get
                    // positions 1 and 3, both with max_position 5.
                    Data data = new Data.Builder().putString("playlist_id", playlistId).putInt("wallpaper_id", id).putInt("position", i).putInt("max_position", wallpapers.size()).build();
                    OneTimeWorkRequest workRequest = isOffline ?
                            new OneTimeWorkRequest.Builder(LocalProcessingWorker.class).setInputData(data).build() :
                            new OneTimeWorkRequest.Builder(NetworkProcessingWorker.class).setInputData(data).build();

                    // The first request that needs processing opens the chain, and later requests
                    // are appended to it.
                    if (continuation == null) {
                        // REPLACE cancels any unfinished unique work already named by this
                        // playlist id and starts this chain in its place.
                        continuation = workManager.beginUniqueWork(playlistId, ExistingWorkPolicy.REPLACE, workRequest);
                    } else {
                        if (continuation != null) {
                            continuation = continuation.then(workRequest);
                        }
                    }
                }
            }

            // The finishing worker carries only the playlist id and runs after every processing
            // request in the chain.
            OneTimeWorkRequest notifyRequest = new OneTimeWorkRequest.Builder(FinishProcessingWorker.class).setInputData(new Data.Builder().putString("playlist_id", playlistId).build()).build();

            // When no wallpaper needed processing, nothing is enqueued, not even the finishing
            // worker.
            if (continuation != null) {
                Log.d(TAG, "createWorker: work request begin work!");
                continuation.then(notifyRequest).enqueue();
            } else {
                Log.d(TAG, "createWorker: work requests are null!");
            }
        } else {
            Log.d(TAG, "createWorker: no processing required!");
        }
    }

    /**
     * Builds an unsaved offline wallpaper for a picked image. The URI string serves as both
     * original path and thumbnail, and the random UUID gives repeated picks of one image distinct
     * names.
     */
    public final LocalWallpaper createLocalWallpaper(Uri imageUri) {

        String path = String.valueOf(imageUri);

        LocalWallpaper localWallpaper = new LocalWallpaper();
        localWallpaper.setName("wallpaper_" + UUID.randomUUID());
        localWallpaper.setOffline(true);
        localWallpaper.setOriginalPath(path);
        localWallpaper.setThumbnail(path);

        return localWallpaper;
    }
}
