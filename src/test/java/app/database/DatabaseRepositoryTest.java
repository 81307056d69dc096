/*
 * Exercises each repository and its task classes against a real Room database, one entity type per
 * test: favourite wallpapers and collections, search history, topics, playlists with their
 * wallpapers, profiles and notifications. Writes go through the database's shared write executor
 * and are awaited; reads go either straight to a DAO or through LiveData that is observed so that
 * its query runs. setUp makes Room's background and main-thread work run inline on the calling
 * thread. tearDown closes the database, clears its static instance so the next test opens a new
 * one, and restores the default executor.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import app.database.repository.CollectionDeleteTask;
import app.database.repository.CollectionRemoveTask;
import app.database.repository.CollectionInsertTask;
import app.database.repository.FavCollectionRepository;
import app.database.repository.FavWallpaperDeleteTask;
import app.database.repository.FavWallpaperInsertTask;
import app.database.repository.FavWallpaperRepository;
import app.database.repository.FirebaseNotificationInsertTask;
import app.database.repository.FirebaseNotificationRepository;
import app.database.repository.LocalWallpaperListInsertTask;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistDeleteTask;
import app.database.repository.PlaylistRepository;
import app.database.repository.PlaylistUpdateTask;
import app.database.repository.ProfileUpdateTask;
import app.database.repository.ProfileRepository;
import app.database.repository.ProfileInsertTask;
import app.database.repository.ProfileDeleteTask;
import app.database.repository.SearchQueryClearTask;
import app.database.repository.SearchQueryDeleteTask;
import app.database.repository.SearchQueryInsertTask;
import app.database.repository.SearchQueryRepository;
import app.database.repository.TopicListInsertTask;
import app.database.repository.TopicRepository;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.database.models.SearchQuery;
import com.caldanex.brirerio.database.models.UnsplashTopic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local database through the repositories and their tasks, on a real Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the layer needs no app start-up
public class DatabaseRepositoryTest {
    /**
     * The Robolectric application of the current test; every repository and the database are
     * opened from it.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Room's LiveData and invalidation work run inline, so values are ready when read.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Disk work runs on the calling thread, so a LiveData query has already finished
                // when observeForever returns.
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Reporting the main thread lets LiveData's main-thread checks pass on the test
                // thread; observeForever would throw otherwise.
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        // Closing the database and nulling its singleton means getDatabase builds a fresh database
        // for the next test.
        BrirerioRoomDatabase.getDatabase(context).close();
        BrirerioRoomDatabase.instance = null;
        // Null makes ArchTaskExecutor fall back to its default delegate for the tests that follow.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Runs a task on the database's write executor, as the app queues it, and waits for it. */
    private static void write(Runnable task) throws Exception {
        // get blocks until the task has run and rethrows any failure wrapped in an
        // ExecutionException, so a failing write fails the test.
        BrirerioRoomDatabase.databaseWriteExecutor.submit(task).get();
    }

    private static <T> T value(LiveData<T> liveData) {
        // A no-op observer makes the LiveData active so Room runs its query; with the inline
        // executors the value is already set when getValue reads it.
        liveData.observeForever(v -> { });
        return liveData.getValue();
    }

    @Test
    public void favouriteWallpapersAreAddedListedCountedAndRemovedByPreviewLink() throws Exception {
        FavWallpaperRepository repository = new FavWallpaperRepository(context);
        write(new FavWallpaperInsertTask(repository, new FavWallpaper("t1", "p1", "l1", "o1", 1080, 1920, 0)));
        write(new FavWallpaperInsertTask(repository, new FavWallpaper("t2", "p2", "l2", "o2", 720, 1280, 1)));
        // Deletion is keyed by the preview link, the second constructor argument, so removing p1
        // leaves only the t2 row.
        write(new FavWallpaperDeleteTask(repository, "p1"));

        List<FavWallpaper> all = repository.dao.getAll();
        assertEquals(1, all.size());
        assertEquals("o2", all.get(0).getOriginalLink());
        // 1280 is the sixth constructor argument of the remaining row, read back as its height.
        assertEquals(1280, all.get(0).getHeight());
        assertEquals(Integer.valueOf(1), value(repository.dao.getCount()));
    }

    @Test
    public void favouriteCollectionsAreAddedListedCountedAndRemoved() throws Exception {
        FavCollectionRepository repository = new FavCollectionRepository(context);
        FavCollection first = new FavCollection();
        FavCollection second = new FavCollection();
        // Only the second collection is marked as not from Unsplash, which lets the ordering check
        // below tell the two rows apart.
        second.setUnsplash(false);
        write(new CollectionInsertTask(repository, first));
        write(new CollectionInsertTask(repository, second));

        List<FavCollection> live = value(repository.getAllCollections());
        assertEquals(2, live.size());
        assertEquals(Boolean.FALSE, live.get(0).isUnsplash()); // highest id first
        write(new CollectionRemoveTask(repository, live.get(0))); // the delete, as CollectionDeleteListener queues it
        // The other row is removed by its id through a different task; both paths together must
        // bring the count to zero.
        write(new CollectionDeleteTask(repository, live.get(1).getId()));
        assertEquals(Integer.valueOf(0), value(repository.dao.getCount()));
    }

    @Test
    public void searchHistoryListsDistinctQueriesAndDeletesOneOrAll() throws Exception {
        SearchQueryRepository repository = new SearchQueryRepository(context);
        write(new SearchQueryInsertTask(repository, new SearchQuery(1L, "cats")));
        write(new SearchQueryInsertTask(repository, new SearchQuery(2L, "dogs")));
        // 'dogs' is stored under ids 2 and 3 and 'cats' under 1; the distinct list holds each text
        // once, with 'dogs' first.
        write(new SearchQueryInsertTask(repository, new SearchQuery(3L, "dogs")));

        assertEquals(Arrays.asList("dogs", "cats"), value(repository.dao.getDistinctQueries()));
        // Deleting by text removes both 'dogs' rows, leaving only the 'cats' row; the clear task
        // then empties the table.
        write(new SearchQueryDeleteTask(repository, "dogs"));
        assertEquals(Integer.valueOf(1), value(repository.dao.getCount()));
        write(new SearchQueryClearTask(repository));
        assertEquals(Integer.valueOf(0), value(repository.dao.getCount()));
    }

    @Test
    public void topicsAreSavedAndListedEditorialFirst() throws Exception {
        TopicRepository repository = new TopicRepository(context);
        // The editorial topic is inserted second yet read back first, so the order comes from the
        // query, not from insertion order.
        write(new TopicListInsertTask(repository, Arrays.asList(
                new UnsplashTopic("n", "Nature", null, true, false, 5),
                new UnsplashTopic("e", "Editorial", null, true, true, 9))));

        List<UnsplashTopic> topics = value(repository.dao.getTopics());
        assertEquals("Editorial", topics.get(0).getTitle());
        assertEquals(Integer.valueOf(5), topics.get(1).getSize());
        // This count returns a value directly rather than LiveData, so it is compared without
        // going through value.
        assertEquals(Integer.valueOf(2), repository.dao.getCount());
    }

    @Test
    public void playlistsAreCreatedWithWallpapersUpdatedFoundListedAndDeleted() throws Exception {
        PlaylistRepository playlists = new PlaylistRepository(context);
        LocalWallpaperRepository wallpapers = new LocalWallpaperRepository(context);
        Playlist playlist = new Playlist();
        playlist.setPlaylistId("pl-1");
        playlist.setName("Morning");
        playlists.dao.insertPlaylist(playlist); // as PlaylistCreateTask creates it
        LocalWallpaper wallpaper = new LocalWallpaper();
        // The wallpaper is tied to the playlist only by the shared playlist id string 'pl-1'.
        wallpaper.setPlaylistId("pl-1");
        wallpaper.setLocalPath("/walls/1.png");
        write(new LocalWallpaperListInsertTask(wallpapers, Collections.singletonList(wallpaper)));

        Playlist stored = playlists.getPlaylist("pl-1");
        stored.setName("Evening");
        write(new PlaylistUpdateTask(playlists, stored));
        // getAutoWallpaper returns the playlist together with the wallpapers that share its
        // playlist id, so it shows both the rename and the separately inserted wallpaper.
        AutoWallpaper found = playlists.getAutoWallpaper("pl-1");
        assertEquals("Evening", found.getPlaylist().getName());
        assertEquals("/walls/1.png", found.getWallpapers().get(0).getLocalPath());

        stored.setState("done");
        playlists.dao.upsert(stored); // replaces the row, does not delete it
        assertEquals("done", value(playlists.getPlaylists()).get(0).getState());
        // Deletion takes the row's numeric id, not the 'pl-1' string; afterwards both the LiveData
        // list and the direct lookup find nothing.
        write(new PlaylistDeleteTask(playlists, stored.getId()));
        assertTrue(value(playlists.getPlaylists()).isEmpty());
        assertNull(playlists.getPlaylist("pl-1"));
    }

    @Test
    public void profilesAreInsertedUpdatedReadByIdListedCountedAndDeleted() throws Exception {
        ProfileRepository repository = new ProfileRepository(context);
        Profile profile = new Profile();
        profile.setName("Work");
        profile.setHomescreen(new ProfileWallpaper("thumb", "orig", "/crop/home.png", true));
        // insertProfile returns the new row id as a long, narrowed to int for getProfileById.
        int id = (int) repository.dao.insertProfile(profile);
        Profile second = new Profile();
        second.setName("Home");
        write(new ProfileInsertTask(repository, second)); // the insert, as SaveProfileListener queues it

        Profile stored = repository.dao.getProfileById(id);
        // The home-screen ProfileWallpaper, whose third argument is the cropped path, is stored
        // with the profile and read back whole.
        assertEquals("/crop/home.png", stored.getHomescreen().getCroppedPath());
        stored.setName("Office");
        write(new ProfileUpdateTask(repository, stored)); // the update, as insertProfileAsync queues it
        assertEquals("Office", repository.dao.getProfileById(id).getName());
        assertEquals(2, value(repository.dao.getAllProfiles()).size());

        write(new ProfileDeleteTask(repository, stored)); // the delete, as deleteProfile queues it
        assertEquals(Integer.valueOf(1), value(repository.dao.getCount()));
        // After the delete only 'Home' remains, read here through the list that is not LiveData.
        assertEquals("Home", repository.dao.getProfilesDirect().get(0).getName());
    }

    @Test
    public void notificationsAreInsertedListedAndCleared() throws Exception {
        FirebaseNotificationRepository repository = new FirebaseNotificationRepository(context);
        write(new FirebaseNotificationInsertTask(repository, new FirebaseNotification("news", "Old", "b", null, 1L, null)));
        // Inserted second, with the larger fifth argument, 'New' is listed first, and its extras
        // map survives storage.
        write(new FirebaseNotificationInsertTask(repository, new FirebaseNotification("news", "New", "b", null, 2L,
                Collections.singletonMap("Link", "https://example.org"))));

        List<FirebaseNotification> all = value(repository.dao.getAll());
        assertEquals("New", all.get(0).getTitle());
        assertEquals("https://example.org", all.get(0).getExtras().get("Link"));
        // clearAll is a plain DAO method, passed as the Runnable and run on the write executor.
        write(repository.dao::clearAll);
        assertTrue(value(repository.dao.getAll()).isEmpty());
    }
}
