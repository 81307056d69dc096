/*
 * Runs the app's background workers through a real WorkManager inside Robolectric, against the
 * server that ReplacementServer starts once for the class, and checks their effects on the local
 * database, preferences, notifications and server data. WorkApplication sets up a connected,
 * validated network and installs WorkManager before the app's own onCreate. signIn sets the user
 * through two system properties, which tearDown clears together with the database singleton, and
 * setUp resets PreferenceStore for each test. Work runs on a background executor, so tests enqueue
 * requests and then poll with await until a state, row or server response appears.
 */
package com.caldanex.brirerio.background;

import static com.caldanex.brirerio.views.activities.ScreensTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import androidx.work.Data;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;
import com.caldanex.brirerio.background.workers.FinishProcessingWorker;
import com.caldanex.brirerio.background.workers.LocalProcessingWorker;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.unsplash.Album;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import android.app.NotificationManager;
import android.app.Notification;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;
import java.time.Duration;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.SupabaseApi;
import app.database.repository.FavCollectionRepository;
import app.database.repository.FavWallpaperRepository;
import app.database.repository.ProfileRepository;
import app.database.repository.TopicRepository;
import app.net.ApiClient;
import app.prefs.BackupScheduler;
import app.prefs.PreferenceStore;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.BrirerioApplication;

import com.caldanex.brirerio.background.service.MessagingService;
import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;
import com.caldanex.brirerio.background.workers.FetchTopicsWorker;
import com.caldanex.brirerio.background.workers.RestoreBackupWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavCollectionBackup;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.FavWallpaperBackup;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.concurrent.Executors;

/** The background jobs through the real WorkManager, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundJobsTest.WorkApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobsTest {
    /** The app, with WorkManager started first, as work-runtime's startup provider does on a device. */
    public static class WorkApplication extends BrirerioApplication {
        @Override
        public void onCreate() {
            // A connected, validated network, for the requests that need one.
            ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
            // Registers an active Wi-Fi NetworkInfo, CONNECTED and available, for code that reads
            // the older connectivity API.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            // Adding VALIDATED to the active network's capabilities covers code that checks
            // NetworkCapabilities rather than NetworkInfo.
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            // A single-thread executor runs workers one at a time off the test thread, so a test
            // must poll rather than expect results when enqueue returns.
            Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
            // setDelegate installs this instance as the one WorkManager.getInstance returns,
            // before super.onCreate, so the app and setUp both get it instead of initialising
            // another.
            WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                    new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
            // Called last so the app's own start-up already finds the network and WorkManager in
            // place.
            super.onCreate();
        }
    }

    /**
     * Sent both as the API key and inside the Bearer header; read from BRIRERIO_KEY when set,
     * otherwise 'local-key'.
     */
    private static final String KEY = System.getenv().getOrDefault("BRIRERIO_KEY", "local-key");
    /**
     * Shared by every test: started once before them and stopped after them.
     */
    private static ReplacementServer server;
    private Context context;
    private WorkManager workManager;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cleared so that getInstance builds the store for this test's application.
        PreferenceStore.instance = null;
        // Returns the delegate that WorkApplication installed.
        workManager = WorkManager.getInstance(context);
    }

    @After
    public void tearDown() {
        // Clears the sign-in properties so that one test's user does not carry into the next test.
        System.clearProperty("BRIRERIO_SIGNIN_UID");
        System.clearProperty("BRIRERIO_SIGNIN_EMAIL");
        // Closing the database and dropping its singleton gives the next test an empty database.
        BrirerioRoomDatabase.getDatabase(context).close();
        BrirerioRoomDatabase.instance = null;
    }

    private static void signIn(String uid) {
        // The uid also serves as the user filter in the server queries, as eq.<uid>, and the email
        // is derived from it.
        System.setProperty("BRIRERIO_SIGNIN_UID", uid);
        System.setProperty("BRIRERIO_SIGNIN_EMAIL", uid + "@example.com");
    }

    /**
     * Enqueues the request, polls until it reaches a finished state (succeeded, failed or
     * cancelled) and returns its final WorkInfo.
     */
    private WorkInfo run(OneTimeWorkRequest request) throws Exception {
        workManager.enqueue(request);
        await(() -> workManager.getWorkInfoById(request.getId()).get().getState().isFinished());
        return workManager.getWorkInfoById(request.getId()).get();
    }

    @Test
    public void fetchTopicsStoresBothSourcesAndSetsTheirFlags() throws Exception {
        WorkInfo info = run(new OneTimeWorkRequest.Builder(FetchTopicsWorker.class).build());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        TopicRepository topics = new TopicRepository(context);
        await(() -> topics.dao.getCount() > 0);
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        // Both flags are read with a default of false, so true shows each source was fetched and
        // recorded.
        assertTrue(prefs.getBoolean("unsplash_topics_fetched", false));
        assertTrue(prefs.getBoolean("supabase_topics_fetched", false));
    }

    @Test
    public void backupChainUploadsLocalFavouritesAndProfilesForTheUser() throws Exception {
        signIn("backup-user");
        // The rows are written on the write executor and awaited, so they exist before any backup
        // work reads them.
        BrirerioRoomDatabase.databaseWriteExecutor.submit(() -> {
            new FavWallpaperRepository(context).dao.insert(new FavWallpaper("t1", "p1", "l1", "o1", 1080, 1920, 1));
            Profile profile = new Profile();
            profile.setName("Morning");
            profile.setCreatedAt("1700");
            profile.setHomescreen(new ProfileWallpaper("ht", "ho", null, false));
            profile.setLockscreen(new ProfileWallpaper("lt", "lo", null, false));
            new ProfileRepository(context).dao.insertProfile(profile);
        }).get();
        // commit writes synchronously, so the selections are stored before enqueueBackups runs.
        PreferenceStore.getInstance(context).prefs.edit().putString("backup_selections", "[1011,1033]").commit();

        // The backup requests run in the background, so their results are checked by polling the
        // server.
        new BackupScheduler(context).enqueueBackups(FirebaseAuth.getInstance().getCurrentUser());

        SupabaseApi api = ApiClient.createService(SupabaseApi.class);
        String bearer = "Bearer " + KEY;
        // Waits until both the favourites and the profiles for this user are non-empty on the
        // server.
        await(() -> !api.getFavouritesList(KEY, bearer, "eq.backup-user").execute().body().isEmpty()
                && !api.getUserProfiles(KEY, bearer, "eq.backup-user").execute().body().isEmpty());
        assertEquals("p1", api.getFavouritesList(KEY, bearer, "eq.backup-user").execute().body().get(0).getPreviewLink());
        assertEquals("1700", api.getUserProfiles(KEY, bearer, "eq.backup-user").execute().body().get(0).createdAt);
        // The chain is unique work named after the uid; the backup timestamp is checked only after
        // every request in it has finished.
        await(() -> workManager.getWorkInfosForUniqueWork("backup-user").get().stream().allMatch(w -> w.getState().isFinished()));
        assertTrue(PreferenceStore.getInstance(context).getLong("backup_timestamp", 0L) > 0L);
    }

    @Test
    public void collectionsBackupDeletesTheStaleOnlineRowAndUploadsTheLocalOne() throws Exception {
        signIn("collections-user");
        SupabaseApi api = ApiClient.createService(SupabaseApi.class);
        String bearer = "Bearer " + KEY;
        Album stale = new Album();
        stale.setId("album-stale");
        // Seeds the server with a collection the device no longer holds, so the worker must remove
        // it and not merely add the local one.
        api.backupCollections(KEY, bearer, Arrays.asList(new FavCollectionBackup(true, stale, "collections-user"))).execute();
        Album kept = new Album();
        kept.setId("album-kept");
        FavCollection local = new FavCollection();
        local.setAlbum(kept);
        BrirerioRoomDatabase.databaseWriteExecutor.submit(() -> new FavCollectionRepository(context).dao.insert(local)).get();

        WorkInfo info = run(new OneTimeWorkRequest.Builder(BackupCollectionsWorker.class).build());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // Passes only when the server holds exactly one row for the user and that row is
        // album-kept, so the stale album is gone and no copy was added.
        await(() -> {
            List<FavCollection> online = api.getCollections(KEY, bearer, "eq.collections-user").execute().body();
            return online.size() == 1 && "album-kept".equals(online.get(0).getAlbum().getId());
        });
    }

    @Test
    public void restoreWritesThePremiumUserAndInsertsMissingFavourites() throws Exception {
        signIn("demo-user");
        SupabaseApi api = ApiClient.createService(SupabaseApi.class);
        // The server holds one favourite, p9, for demo-user, while the local table starts empty.
        api.backupFavourites(KEY, "Bearer " + KEY, Arrays.asList(
                new FavWallpaperBackup("t9", "p9", "l9", "o9", 1080, 1920, 1, "demo-user"))).execute();

        // order_id is the only input given to the worker.
        WorkInfo info = run(new OneTimeWorkRequest.Builder(RestoreBackupWorker.class)
                .setInputData(new Data.Builder().putString("order_id", "order-1").build()).build());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        FavWallpaperRepository favourites = new FavWallpaperRepository(context);
        await(() -> favourites.dao.getAll().size() == 1);
        assertEquals("p9", favourites.dao.getAll().get(0).getPreviewLink());
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        // The restore must store exactly this string under haven_api_key.
        assertEquals("mira-haven-key-01", prefs.prefs.getString("haven_api_key", null));
        // is_verified is read with a default of false, so true means the worker set it.
        assertTrue(prefs.getBoolean("is_verified", false));
    }

    @Test
    public void pushWithANotificationIsShownOnItsChannelAndStored() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "New walls");
        bundle.putString("gcm.notification.body", "Fresh picks");
        bundle.putString("Label", "Expanded_Text");

        // setupService creates and starts the service, then onMessageReceived is called directly
        // with a message built from the bundle.
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Exactly one notification, posted on the push_notifications channel.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("push_notifications", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        BrirerioRoomDatabase database = BrirerioRoomDatabase.getDatabase(context);
        // The notification row may be stored after the call returns, so the raw table count is
        // polled.
        await(() -> database.query("SELECT * FROM notifications", null).getCount() == 1);
    }

    @Test
    public void imagePushShowsThePictureFetchedFromItsAddress() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Wall of the day");
        // The image address points at the local server, so the picture is fetched from it.
        bundle.putString("gcm.notification.image", server.url() + "/w.wallhaven.cc/full/m4/wallhaven-m4p2cu.jpg");
        bundle.putString("Label", "Expanded_Image");

        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(bundle));

        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The server's 1920 by 1080 image (the notification scales it down).
        Bitmap picture = shown.extras.getParcelable(Notification.EXTRA_PICTURE);
        // Compares aspect ratios, 1920/1080 ≈ 1.78, within 0.05, because the bitmap in the
        // notification may be scaled.
        assertEquals(1920f / 1080, (float) picture.getWidth() / picture.getHeight(), 0.05f);
    }

    @Test
    public void dailyUpdatePostsACollageOfFourTopWallsPreviews() throws Exception {
        // The main screen loads the top-walls address (and schedules this work daily).
        Robolectric.buildActivity(MainActivity.class).setup();

        run(new OneTimeWorkRequest.Builder(EverydayUpdateRequest.class).build());

        // Takes the first notification that carries a picture, skipping any others posted during
        // the run.
        Notification collage = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> n.extras.containsKey(Notification.EXTRA_PICTURE)).findFirst().get();
        assertEquals(context.getString(R.string.time_to_change), collage.extras.getString(Notification.EXTRA_TITLE));
        // Four 300-pixel-wide previews side by side, the tallest (a portrait one) 533 high.
        Bitmap picture = collage.extras.getParcelable(Notification.EXTRA_PICTURE);
        // 1200 is 4 × 300 and 533 the tallest preview's height, giving a ratio of about 2.25,
        // checked within 0.05.
        assertEquals(1200f / 533, (float) picture.getWidth() / picture.getHeight(), 0.05f);
    }

    @Test
    public void backUpNowOnTheBackupScreenRunsTheBackupAndTheCountsFollow() throws Exception {
        signIn("screen-user");
        BrirerioRoomDatabase.databaseWriteExecutor.submit(() ->
                new FavWallpaperRepository(context).dao.insert(new FavWallpaper("t2", "p2", "l2", "o2", 1080, 1920, 1))).get();
        // Written synchronously, before the screens are built.
        PreferenceStore.getInstance(context).prefs.edit().putString("backup_selections", "[1011]").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // Before the backup, the single local favourite counts as offline and none as synced; both
        // labels end in a space.
        await(() -> "1 Offline ".equals(backup.favCount1.getText().toString()) && "0 Synced ".equals(backup.favCount2.getText().toString()));

        backup.backupButton.performClick();
        await(() -> {
            // Advancing 200 ms of looper time on every round lets delayed main-thread posts run
            // while the background work proceeds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return backup.getString(R.string.backup_completed).equals(backup.backupButton.getText().toString());
        });
        // A new BackupActivity reads the counts afresh, so a synced count of 1 shows the server
        // received the favourite.
        BackupActivity again = Robolectric.buildActivity(BackupActivity.class).setup().get();
        await(() -> "1 Synced ".equals(again.favCount2.getText().toString()));
    }

    /**
     * Writes a blank PNG of the given size to the cache directory and returns the file, to serve
     * as an original image.
     */
    private File imageFile(String name, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void backupScheduleIsAUniqueRequestForTheSignedInUserAtTheChosenInterval() throws Exception {
        signIn("schedule-user");

        // With no backup_schedule stored, the request gets a one-day period.
        new BackupScheduler(context).scheduleBackup(false);

        // A single request under the unique name backup_worker, enqueued and waiting for its
        // period.
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("backup_worker").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(Duration.ofDays(1).toMillis(), intervalOf(infos.get(0)));

        // Weekly (3) replaces it with a seven-day period.
        PreferenceStore.getInstance(context).putInt("backup_schedule", 3);
        // After rescheduling, the unique name may also list the replaced request, so the enqueued
        // one is picked out.
        new BackupScheduler(context).scheduleBackup(true);
        infos = workManager.getWorkInfosForUniqueWork("backup_worker").get();
        WorkInfo weekly = infos.stream().filter(info -> info.getState() == WorkInfo.State.ENQUEUED).findFirst().get();
        assertEquals(Duration.ofDays(7).toMillis(), intervalOf(weekly));
    }

    private long intervalOf(WorkInfo info) throws Exception {
        // supplyAsync runs the WorkSpec query on a pool thread and get waits for the interval it
        // reads.
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(context).getWorkDatabase()
                .workSpecDao().getWorkSpec(info.getId().toString()).intervalDuration).get();
    }

    @Test
    public void localProcessingCropsTheWallpaperAndFinishSettlesThePlaylist() throws Exception {
        Playlist playlist = new Playlist();
        playlist.setPlaylistId("pl-1");
        playlist.setName("Calm");
        // The playlist starts ENQUEUED; the test ends when its state has become SUCCEEDED.
        playlist.setState("ENQUEUED");
        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.setPlaylistId("pl-1");
        wallpaper.setName("w1");
        wallpaper.setOffline(true);
        wallpaper.setProcessingRequired(true);
        // A 180 by 320 blank image is the original the processing worker crops.
        wallpaper.setOriginalPath(imageFile("original.png", 180, 320).getAbsolutePath());
        LocalWallpaperRepository wallpapers = new LocalWallpaperRepository(context);
        new PlaylistRepository(context).dao.insertPlaylist(playlist);
        wallpapers.dao.insert(wallpaper);
        // findByName with 'pl-1' returns the inserted row, whose generated id the worker input
        // needs.
        int id = wallpapers.dao.findByName("pl-1").get(0).getId();

        OneTimeWorkRequest finish = new OneTimeWorkRequest.Builder(FinishProcessingWorker.class)
                .setInputData(new Data.Builder().putString("playlist_id", "pl-1").build()).build();
        // Both workers form one chain under the unique name pl-1; REPLACE cancels any earlier
        // chain of that name, and finish runs only after the processing work succeeds.
        workManager.beginUniqueWork("pl-1", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(LocalProcessingWorker.class)
                .setInputData(new Data.Builder().putString("playlist_id", "pl-1").putInt("wallpaper_id", id)
                        .putInt("position", 1).putInt("max_position", 1).build()).build()).then(finish).enqueue();
        await(() -> workManager.getWorkInfoById(finish.getId()).get().getState().isFinished());

        // Processing clears the flag and records a local path for the cropped output.
        assertFalse(wallpapers.dao.getById(id).getProcessingRequired());
        assertNotNull(wallpapers.dao.getById(id).getLocalPath());
        // The playlist state is read from the database rather than from WorkInfo, so it is polled
        // until it reads SUCCEEDED.
        await(() -> "SUCCEEDED".equals(new PlaylistRepository(context).getPlaylist("pl-1").getState()));
    }
}
