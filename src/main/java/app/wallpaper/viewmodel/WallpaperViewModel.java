/*
 * Drives auto-wallpaper playlists. It publishes mobile categories loaded at construction and turns
 * remote or picked images into LocalWallpaper rows for the playlist in autoWallpaper. It writes
 * and deletes those rows on the database write executor. createWorker then chains one WorkManager
 * job per wallpaper that still needs processing, followed by a finishing job, under a unique name
 * equal to the playlist id. autoWallpaper must be set before toLocalWallpaper,
 * createLocalWallpaper, createWorker or a category load's response runs, since each reads its
 * playlist.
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
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.models.mobile.MobileModel;
import com.caldanex.brirerio.models.mobile.MobileResponse;
import com.caldanex.brirerio.models.singleton.BaseSingleton;

import app.database.repository.LocalWallpaperDeleteTask;
import app.database.repository.LocalWallpaperInsertTask;
import app.database.repository.LocalWallpaperListInsertTask;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;
import app.net.wallpapers.MobileRepository;
import app.prefs.FileDeleter;
import app.prefs.layout.grid.GridLayoutHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

public class WallpaperViewModel extends AndroidViewModel {
    public static final String TAG = "k0";

    public WorkManager workManager;

    /**
     * Filled by CategoryCallback, with the Random entry first.
     */
    public final MutableLiveData<List<MobileCategory>> categories;
    public int currentIndex = -1;
    /**
     * Holds the playlist being edited and its wallpapers; callers must set it before the
     * playlist-based methods run.
     */
    public AutoWallpaper autoWallpaper = null;
    public LocalWallpaperRepository wallpaperRepository;
    public PlaylistRepository playlistRepository;

    public WallpaperViewModel(Application application) {
        super(application);
        playlistRepository = new PlaylistRepository(application);
        wallpaperRepository = new LocalWallpaperRepository(application);

        categories = new MutableLiveData<>();

        MobileRepository mobileRepository = new MobileRepository();
        mobileRepository.loadCategories();
        mobileRepository.setListener(new CategoryCallback(this));
        workManager = WorkManager.getInstance(application);
    }

    /**
     * Maps a remote image to an online LocalWallpaper in the current playlist. requireNonNull
     * throws NullPointerException when the playlist is missing, rather than building a row with no
     * playlist id.
     */
    public static LocalWallpaper toLocalWallpaper(WallpaperViewModel viewModel, MobileModel model) {
        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.setName(model.getImageName());
        wallpaper.setOffline(false);
        Playlist playlist = viewModel.autoWallpaper.getPlaylist();
        Objects.requireNonNull(playlist);
        wallpaper.setPlaylistId(playlist.getPlaylistId());
        wallpaper.setOriginalPath(model.getOriginalURL());
        wallpaper.setThumbnail(model.getThumbURL());
        return wallpaper;
    }

    public void deleteWallpaper(LocalWallpaper wallpaper) {
        // Only a wallpaper that no longer needs processing has its local file removed; the row is
        // deleted on the write executor either way.
        if (!wallpaper.getProcessingRequired())
            deleteFile(wallpaper.getLocalPath());
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new LocalWallpaperDeleteTask(wallpaperRepository, wallpaper));
    }

    /**
     * A null path is ignored. notifyDeleted runs only after a successful delete. Exceptions are
     * printed and swallowed, so deleteWallpaper still queues the row delete.
     */
    public final void deleteFile(String path) {
        if (path == null) return;
        FileDeleter deleter = new FileDeleter(getApplication());
        try {
            boolean status = deleter.delete(path);
            Log.d(TAG, "delete: final Status = " + status);
            if (status)
                deleter.notifyDeleted(path);
            else
                Log.d(TAG, "delete: unable to delete!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void insert(LocalWallpaper wallpaper) {
        Log.d(TAG, "insert: ");
        Log.d(LocalWallpaperRepository.TAG, "insert: " + wallpaper.getId());
        // The insert is queued on the shared write executor, so this method returns before the row
        // is stored.
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new LocalWallpaperInsertTask(wallpaperRepository, wallpaper));
    }


    public void insertAll(List<LocalWallpaper> wallpapers) {
        Log.d(TAG, "insertAll: ");
        // The whole list is handed to one task on the write executor.
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new LocalWallpaperListInsertTask(wallpaperRepository, wallpapers));
    }


    @Override
    protected void onCleared() {
        // Category load callbacks check wallpaperRepository for null, so clearing it here makes
        // late responses return without inserting.
        wallpaperRepository = null;
        playlistRepository = null;
        categories.postValue(null);
        workManager = null;
        autoWallpaper = null;
    }


    /**
     * loads images of the selected category from a random page
     * and inserts up to the given number of them
     *
     * @param category selected category
     * @param count    number of images to insert
     */
    public void loadCategoryWallpapers(MobileCategory category, final int count) {
        // nextInt(9) yields 0 to 8, so a named category requests a page from 1 to 9.
        int page = new Random().nextInt(9) + 1;
        Call<MobileResponse> call;
        Callback<MobileResponse> consumer;
        if (!category.getCategoryName().equals("Random")) {
            // Asks for 100 images of the named category from the chosen page.
            call = ApiProvider.mobileApi(BaseSingleton.getInstance().getMobileURL()).fetchImagesByCategory(100, category.getCategoryName(), "Random", page);
            consumer = new Callback<MobileResponse>() {
                @Override
                public void onResponse(Call<MobileResponse> call, Response<MobileResponse> response) {
                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());
                    MobileResponse model = response.body();
                    // A null body, or a view model already cleared, ends the callback without
                    // inserting.
                    if (model == null || wallpaperRepository == null) return;
                    List<MobileModel> wallpaperList = model.getImages();
                    if (wallpaperList != null && wallpaperList.size() > 0) {
                        ArrayList<LocalWallpaper> list = new ArrayList<>();
                        // Stops at count or at the end of the list: count 5 with 3 images inserts
                        // 3, and count 0 inserts an empty list.
                        for (int i = 0; i < count && i < wallpaperList.size(); i++) {
                            MobileModel current = wallpaperList.get(i);
                            LocalWallpaper local = toLocalWallpaper(WallpaperViewModel.this, current);
                            list.add(local);
                        }
                        insertAll(list);
                    }
                }

                @Override
                public void onFailure(Call<MobileResponse> call, Throwable t) {
                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());
                    Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                }
            };

        } else {
            // The Random entry added by CategoryCallback lands here and always fetches page 1
            // without a category.
            call = ApiProvider.mobileApi(BaseSingleton.getInstance().getMobileURL()).fetchImages(100, "Random", 1);
            consumer = new Callback<MobileResponse>() {
                @Override
                public void onResponse(Call<MobileResponse> call, Response<MobileResponse> response) {
                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());
                    MobileResponse model = response.body();
                    if (model == null || wallpaperRepository == null) return;
                    List<MobileModel> wallpaperList = model.getImages();
                    if (wallpaperList != null && wallpaperList.size() > 0) {
                        ArrayList<LocalWallpaper> list = new ArrayList<>();
                        for (int i = 0; i < count && i < wallpaperList.size(); i++) {
                            MobileModel current = wallpaperList.get(i);
                            LocalWallpaper local = toLocalWallpaper(WallpaperViewModel.this, current);
                            list.add(local);
                        }
                        insertAll(list);
                    }

                }

                @Override
                public void onFailure(Call<MobileResponse> call, Throwable t) {
                    Log.d(TAG, "RetrofitHandler: Call: " + call.request().url());
                    Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                }
            };

        }

        call.enqueue(consumer);

    }

    public void createWorker() {
        Log.d(TAG, "createWorker: ");
        // Returns without scheduling when the playlist, its id or its wallpaper list is null;
        // autoWallpaper itself must not be null.
        Playlist playlist = autoWallpaper.getPlaylist();
        if (playlist == null) return;
        if (playlist.getPlaylistId() == null) return;
        if (autoWallpaper.getWallpapers() == null) return;
        ArrayList<LocalWallpaper> wallpapers = (ArrayList<LocalWallpaper>) GridLayoutHelper.copyOf(autoWallpaper.getWallpapers());

        if (wallpapers.size() > 0) {
            Log.d(TAG, "createWorker: Total Wallpapers to be processed = " + wallpapers.size());
            // one chained request per wallpaper that still needs processing
            WorkContinuation continuation = null;
            for (int i = 0; i < wallpapers.size(); i++) {
                LocalWallpaper wallpaper = wallpapers.get(i);
                if (!wallpaper.getProcessingRequired()) {
                    continue;
                }
                OneTimeWorkRequest request;
                // position is the index in the whole list plus one, and max_position is the whole
                // list size, so skipped wallpapers still count. Of 4 wallpapers where only the 2nd
                // and 4th need work, the jobs get positions 2 and 4 of 4.
                Data data = new Data.Builder().putString("playlist_id", playlist.getPlaylistId()).putInt("wallpaper_id", wallpaper.getId()).putInt("position", i + 1).putInt("max_position", wallpapers.size()).build();
                // Offline wallpapers, made from picked images, go to LocalProcessingWorker; the
                // rest go to NetworkProcessingWorker.
                if (wallpaper.isOffline()) {
                    request = new OneTimeWorkRequest.Builder(LocalProcessingWorker.class).setInputData(data).build();
                } else {
                    request = new OneTimeWorkRequest.Builder(NetworkProcessingWorker.class).setInputData(data).build();
                }

                // The first request starts unique work named by the playlist id with REPLACE,
                // which cancels an unfinished chain for the same playlist. Later requests run one
                // after another.
                if (continuation == null)
                    continuation = workManager.beginUniqueWork(playlist.getPlaylistId(), ExistingWorkPolicy.REPLACE, request);
                else
                    continuation = continuation.then(request);
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FinishProcessingWorker.class).setInputData(new Data.Builder().putString("playlist_id", playlist.getPlaylistId()).build()).build();

            // When no wallpaper needs processing, the continuation stays null, and neither the
            // finishing job nor the ENQUEUED state is set.
            if (continuation != null) {
                playlist.setState("ENQUEUED");
                playlistRepository.updatePlaylistAsync(playlist);
                Log.d(TAG, "createWorker: work request begin work!");
                // The finishing job is appended last, so it runs after every processing job in the
                // chain.
                continuation.then(request).enqueue();
            } else Log.d(TAG, "createWorker: work requests are null!");
        } else {
            Log.d(TAG, "createWorker: no processing required!");
        }
    }

    /**
     * Builds an offline row for a picked image. The URI string serves as both original path and
     * thumbnail, and a random UUID keeps generated names distinct. autoWallpaper and its playlist
     * must be set.
     */
    public final LocalWallpaper createLocalWallpaper(Uri imageUri) {
        String imageUriString = String.valueOf(imageUri);
        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.setName("wallpaper_" + UUID.randomUUID());
        Playlist playlist = autoWallpaper.getPlaylist();
        Objects.requireNonNull(playlist);
        wallpaper.setPlaylistId(playlist.getPlaylistId());
        wallpaper.setOffline(true);
        wallpaper.setOriginalPath(imageUriString);
        wallpaper.setThumbnail(imageUriString);
        return wallpaper;
    }


}
