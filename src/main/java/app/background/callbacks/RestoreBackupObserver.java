/*
 * Restores a backup into local storage. It receives a triple of favourite wallpapers, collections
 * and profile DTOs, drops entries already present locally and queues inserts of the rest on the
 * database write executor. It then settles a Single with the sizes of the three incoming lists.
 * Errors are forwarded to the Single, while subscription and completion are ignored, so only
 * onNext or onError settle it. Local rows are read through the worker's three repositories.
 */
package app.background.callbacks;

import app.database.repository.CollectionListInsertTask;
import app.database.repository.FavWallpaperListInsertTask;
import app.database.repository.ProfileListInsertTask;
import app.model.UserProfileDto;

import com.caldanex.brirerio.background.workers.RestoreBackupWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.models.unsplash.Album;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class RestoreBackupObserver implements
        Observer<Triple<List<FavWallpaper>, List<FavCollection>, List<UserProfileDto>>> {
    public final RestoreBackupWorker worker;
    public final SingleEmitter<Triple<Integer, Integer, Integer>> emitter;

    @Override
    public void onNext(Triple<List<FavWallpaper>, List<FavCollection>, List<UserProfileDto>> t) {
        // asReversed gives a reversed view, so favourites are filtered and inserted in the
        // opposite order of the backup list.
        List<FavWallpaper> favs = t != null && t.getFirst() != null ? CollectionsKt.asReversed(t.getFirst()) : null;
        List<FavCollection> collections = t == null ? null : t.getSecond();
        List<UserProfileDto> profiles = t == null ? null : t.getThird();

        // Restore only the favourite wallpapers whose preview link is not stored yet
        if (favs != null && !favs.isEmpty()) {
            // A backup favourite counts as present when its preview link equals a stored one.
            List<String> currentWallpapers = new ArrayList<>();
            for (FavWallpaper wallpaper : worker.repositoryFav.dao.getAll()) {
                currentWallpapers.add(wallpaper.getPreviewLink());
            }
            List<FavWallpaper> wallsToRestore = new ArrayList<>();
            for (FavWallpaper wallpaper : favs) {
                // Matching is only against stored rows, so two equal entries inside the backup are
                // both restored.
                if (!currentWallpapers.contains(wallpaper == null ? null : wallpaper.getPreviewLink())) {
                    wallsToRestore.add(wallpaper);
                }
            }
            // The insert is queued and not awaited, so the emitter below may report success before
            // the rows are written.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(
                    new FavWallpaperListInsertTask(worker.repositoryFav, wallsToRestore));
        }

        // Restore only the collections whose album id is not stored yet
        if (collections != null && !collections.isEmpty()) {
            List<String> currentCollections = new ArrayList<>();
            for (FavCollection collection : worker.repositoryCol.dao.getAll()) {
                Album album = collection.getAlbum();
                // Stored collections without an album contribute null, which then matches any
                // backup collection whose album or id is null.
                currentCollections.add(album == null ? null : album.getId());
            }
            List<FavCollection> collToRestore = new ArrayList<>();
            for (FavCollection collection : collections) {
                Album album;
                String id;
                if (collection != null && (album = collection.getAlbum()) != null) {
                    id = album.getId();
                } else {
                    id = null;
                }
                if (!currentCollections.contains(id)) {
                    collToRestore.add(collection);
                }
            }
            BrirerioRoomDatabase.databaseWriteExecutor.execute(
                    new CollectionListInsertTask(worker.repositoryCol, collToRestore));
        }

        // Restore only the profiles whose creation time is not stored yet
        List<String> profileDao = new ArrayList<>();
        for (Profile p : worker.repositoryProf.dao.getProfilesDirect()) {
            profileDao.add(p.getCreatedAt());
        }
        List<UserProfileDto> profToRestore;
        // A null profile list leaves nothing to restore, and an empty one gives an empty list;
        // both skip the insert.
        if (profiles == null) {
            profToRestore = null;
        } else {
            profToRestore = new ArrayList<>();
            for (UserProfileDto dto : profiles) {
                if (!profileDao.contains(dto == null ? null : dto.createdAt)) {
                    profToRestore.add(dto);
                }
            }
        }
        if (profToRestore != null && !profToRestore.isEmpty()) {
            List<Profile> profList = new ArrayList<>();
            for (UserProfileDto dto : profToRestore) {
                Profile profile = new Profile();
                profile.setName(dto == null ? null : dto.name);
                // Each restored profile's modification time is the current epoch millisecond count
                // as a string, not a time taken from the backup.
                profile.setModifiedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                profile.setCreatedAt(dto == null ? null : dto.createdAt);
                // Lock and home screen entries are rebuilt from the DTO's thumbnail and original
                // fields; the remaining two arguments are fixed at null and false.
                profile.setLockscreen(new ProfileWallpaper(dto == null ? null : dto.lockThumb,
                        dto == null ? null : dto.lockOrig, null, false));
                profile.setHomescreen(new ProfileWallpaper(dto == null ? null : dto.homeThumb,
                        dto == null ? null : dto.homeOrig, null, false));
                profList.add(profile);
            }
            BrirerioRoomDatabase.databaseWriteExecutor.execute(
                    new ProfileListInsertTask(worker.repositoryProf, profList));
        }

        // Counts are the sizes of the incoming lists, not of the restored subsets: for example, 5
        // backup favourites with 3 already stored insert 2 but report 5. A missing list reports
        // null.
        emitter.onSuccess(new Triple<>(
                favs == null ? null : favs.size(),
                collections == null ? null : collections.size(),
                profiles == null ? null : profiles.size()));
    }

    public RestoreBackupObserver(RestoreBackupWorker worker,
                                 SingleEmitter<Triple<Integer, Integer, Integer>> emitter) {
        this.worker = worker;
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable e) {
        // Upstream errors fail the Single directly.
        emitter.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onComplete() {}
}
