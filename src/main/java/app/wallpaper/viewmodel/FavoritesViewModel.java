/*
 * Screen state for the favourites list: two repositories built from the application supply live
 * lists of favourite wallpapers and collections, while deletions are queued on
 * BrirerioRoomDatabase's write executor so they run off the calling thread. The two
 * MutableLiveData fields carry selection events between the screen's parts and hold nothing beyond
 * the last value set.
 */
package app.wallpaper.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavWallpaper;


import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import app.database.repository.CollectionDeleteTask;
import app.database.repository.FavCollectionRepository;
import app.database.repository.FavWallpaperDeleteTask;

import app.database.repository.FavWallpaperRepository;

import java.util.List;

/**
 * Favourite wallpapers and collections, with the selection state of the favourites screen:
 * positionLiveData carries the action-mode codes (0 select all, 1 delete, 3 clear) and
 * deleteResult the number of selected wallpapers. mediator keeps the list state.
 */
public class FavoritesViewModel extends AndroidViewModel {
    /**
     * Supplied with the instance and kept as it is; nothing in this class reads or writes it.
     */
    public final SavedStateHandle mediator;
    public final FavWallpaperRepository favWallpaperRepository;
    public final FavCollectionRepository collectionRepository;
    public final MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> deleteResult = new MutableLiveData<>();

    public FavoritesViewModel(Application application, SavedStateHandle mediator) {
        super(application);
        this.mediator = mediator;
        favWallpaperRepository = new FavWallpaperRepository(application);
        collectionRepository = new FavCollectionRepository(application);
    }

    /**
     * Skips the repository's own methods and reads its dao field directly.
     */
    public LiveData<List<FavWallpaper>> favoriteWallpapers() {
        return favWallpaperRepository.dao.getAllLive();
    }

    /**
     * setValue is for the main thread only, so call this from UI code; current observers receive
     * the code at once.
     */
    public void setPosition(int code) {
        positionLiveData.setValue(code);
    }

    /**
     * The favourite is identified by its preview link; the call returns at once and the delete
     * runs later on the shared write executor.
     */
    public void removeFavourite(String previewLink) {
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new FavWallpaperDeleteTask(favWallpaperRepository, previewLink));
    }

    public LiveData<List<FavCollection>> collections() {
        return collectionRepository.getAllCollections();
    }

    /**
     * Keyed by the collection's numeric id rather than a link; like removeFavourite, it returns
     * before the delete has run.
     */
    public void removeCollection(int id) {
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new CollectionDeleteTask(collectionRepository, id));
    }
}
