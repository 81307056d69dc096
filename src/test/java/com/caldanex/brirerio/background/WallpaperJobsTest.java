/*
 * Tests that run SetWallpaperWorker and profile activation through WorkManager under Robolectric.
 * WallpaperManager is replaced by ShadowWallpaper, so each test reads the bitmaps it received
 * straight from its static map. The map is emptied before every test. Blank PNGs of different
 * widths let a width assertion tell which image reached the home screen and which reached the lock
 * screen. finished() polls a WorkInfo source while it idles the main looper, and setWallpaper()
 * and the activation test both wait on it before they check the shadow's map, the files and the
 * notifications.
 */
package com.caldanex.brirerio.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.WindowManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.database.dao.ProfileDao;
import app.library.profiles.ActivateProfileListener;
import app.library.profiles.ProfilesFragment;
import app.prefs.display.ScreenUtils;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;
import com.caldanex.brirerio.views.activities.ScreensTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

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

/** Setting and showing wallpapers, through the WallpaperManager test shadow (ShadowWallpaper). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestBase.App.class, shadows = ShadowWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    /**
     * Shared by every test in the class: it is started once in startServer and stopped once in
     * stopServer.
     */
    private static ReplacementServer server;
    private Context context;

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
        // walls is static and outlives a single test, so without this a lock bitmap set in one
        // test would make containsKey(FLAG_LOCK) true in the next.
        ShadowWallpaper.walls.clear();
    }

    /**
     * The bitmap is blank, so only its size carries information; the tests give home and lock
     * different widths (90 and 70) so the widths identify them.
     */
    private File imageFile(int width, int height) throws Exception {
        File file = File.createTempFile("cropped", ".png", context.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static WorkInfo finished(Callable<WorkInfo> work) throws Exception {
        // At most 300 rounds of 50 ms, so roughly 15 seconds. Each round idles the main looper so
        // work posted there can run. If the work never finishes, the last WorkInfo is still
        // returned and the caller's state assertion fails instead of the test hanging.
        for (int i = 0; i < 300 && !work.call().getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return work.call();
    }

    private WorkInfo setWallpaper(File file, int screen) throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        // The worker gets a local file path under "wallpaper_url"; as the assertions below show,
        // "which_screen" 0 sets the home wallpaper and 1 sets the lock wallpaper.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SetWallpaperWorker.class).setInputData(new Data.Builder()
                .putString("wallpaper_url", file.getAbsolutePath()).putInt("which_screen", screen).build()).build();
        workManager.enqueue(request);
        // The lambda calls getWorkInfoById again on every poll, so each check sees the current
        // state rather than a stale snapshot.
        return finished(() -> workManager.getWorkInfoById(request.getId()).get());
    }

    @Test
    public void setWallpaperWorkerSetsHomeThenLockAndDeletesTheFiles() throws Exception {
        File home = imageFile(90, 160);
        assertEquals(WorkInfo.State.SUCCEEDED, setWallpaper(home, 0).getState());
        assertEquals(90, ShadowWallpaper.walls.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertFalse(ShadowWallpaper.walls.containsKey(WallpaperManager.FLAG_LOCK));
        // The worker deletes its input file once the wallpaper is set.
        assertFalse(home.exists());

        File lock = imageFile(70, 140);
        assertEquals(WorkInfo.State.SUCCEEDED, setWallpaper(lock, 1).getState());
        assertEquals(70, ShadowWallpaper.walls.get(WallpaperManager.FLAG_LOCK).getWidth());
        // Setting the lock wallpaper leaves the home bitmap from the first request untouched, so
        // its width is still 90.
        assertEquals(90, ShadowWallpaper.walls.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertFalse(lock.exists());
    }

    @Test
    public void currentWallActivityShowsTheLockThenTheHomeWallpaper() throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        manager.setBitmap(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888), null, true, WallpaperManager.FLAG_SYSTEM);
        manager.setBitmap(Bitmap.createBitmap(70, 140, Bitmap.Config.ARGB_8888), null, true, WallpaperManager.FLAG_LOCK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Robolectric.buildActivity(CurrentWallActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter lists the lock wallpaper first (width 70) and the home wallpaper second
        // (width 90).
        assertEquals(2, CurrentWallActivity.wallAdapter.bitmaps.size());
        assertEquals(70, CurrentWallActivity.wallAdapter.bitmaps.get(0).getWidth());
        assertEquals(90, CurrentWallActivity.wallAdapter.bitmaps.get(1).getWidth());
    }

    @Test
    public void activateProfileWorkerSetsTheCroppedHomeAndTheFaceCroppedLockThenNotifies() throws Exception {
        // Home was cropped before; lock is a photo not cropped yet, where detection finds a face.
        File home = imageFile(90, 160);
        File photo = new File(context.getFilesDir(), "face-photo.jpg");
        // Files.copy from a stream with no options throws if the target file already exists.
        java.nio.file.Files.copy(getClass().getResourceAsStream("/face-photo.jpg"), photo.toPath());
        Profile profile = new Profile();
        profile.setId(7);
        profile.setName("Beach");
        profile.setHomescreen(new ProfileWallpaper(home.getPath(), home.getPath(), home.getPath(), true));
        profile.setLockscreen(new ProfileWallpaper(photo.getPath(), photo.getPath(), null, true));
        ProfileDao dao = BrirerioRoomDatabase.getDatabase(context).profileDao();
        dao.insertProfile(profile);

        // Enqueued as the profiles page's "activate" button does it.
        ProfilesFragment page = new ProfilesFragment();
        page.workManager = WorkManager.getInstance(context);
        // The dialog argument is null here; only the button id is passed. The request it enqueues
        // is tagged with the profile id, which is why the lookup below uses the tag "7".
        new ActivateProfileListener(page, profile).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // get(0) takes the first WorkInfo under that tag.
        assertEquals(WorkInfo.State.SUCCEEDED, finished(() -> page.workManager.getWorkInfosByTag("7").get().get(0)).getState());

        assertEquals(90, ShadowWallpaper.walls.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        // The lock wallpaper is cropped around the face to the screen's shape, and the crop is kept.
        WindowManager window = context.getSystemService(WindowManager.class);
        Bitmap lock = ShadowWallpaper.walls.get(WallpaperManager.FLAG_LOCK);
        // Both ratios are computed as floats and must agree within 0.01. For example, a 1080x1920
        // screen gives 0.5625, so the lock bitmap's ratio would have to fall between 0.5525 and
        // 0.5725.
        assertEquals((float) ScreenUtils.getScreenWidth(window) / ScreenUtils.getScreenHeight(window),
                (float) lock.getWidth() / lock.getHeight(), 0.01f);
        assertTrue(new File(dao.getProfileById(7).getLockscreen().getCroppedPath()).exists());

        // The "activating" notification gives way to the "activated" one.
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification remains, so the earlier one was replaced rather than left
        // beside the new one.
        assertEquals(1, shown.size());
        assertEquals("profile_actions", shown.get(0).getChannelId());
        assertEquals(context.getString(R.string.your_profile_activated, "Beach"), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
