package com.caldanex.brirerio.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.caldanex.brirerio.background.workers.SetWallpaperWorker;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Setting and showing wallpapers. Robolectric's own ShadowWallpaperManager needs
 * android.app.wallpaper.WallpaperDescription, which android-all 15 lacks, so this test replaces it
 * with a shadow that keeps the bitmaps set per screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundJobsTest.WorkApplication.class, shadows = WallpaperJobsTest.ShadowWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        static final Map<Integer, Bitmap> walls = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK})
                if ((which & flag) != 0) walls.put(flag, bitmap.copy(Bitmap.Config.ARGB_8888, false));
            return 1;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }

        @Implementation
        protected Drawable peekDrawable() {
            Bitmap home = walls.get(WallpaperManager.FLAG_SYSTEM);
            return home == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), home);
        }

        @Implementation
        protected int getWallpaperId(int which) {
            return walls.containsKey(which) ? which : -1;
        }

        @Implementation
        protected ParcelFileDescriptor getWallpaperFile(int which) throws Exception {
            File file = File.createTempFile("wall", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                walls.get(which).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Closing a ParcelFileDescriptor here fails (java.io is not opened to Robolectric), so close does nothing.
            return new ParcelFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                @Override
                public void close() {
                }
            };
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowWallpaper.walls.clear();
    }

    private File imageFile(int width, int height) throws Exception {
        File file = File.createTempFile("cropped", ".png", context.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private WorkInfo setWallpaper(File file, int screen) throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SetWallpaperWorker.class).setInputData(new Data.Builder()
                .putString("wallpaper_url", file.getAbsolutePath()).putInt("which_screen", screen).build()).build();
        workManager.enqueue(request);
        for (int i = 0; i < 300 && !workManager.getWorkInfoById(request.getId()).get().getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return workManager.getWorkInfoById(request.getId()).get();
    }

    @Test
    public void setWallpaperWorkerSetsHomeThenLockAndDeletesTheFiles() throws Exception {
        File home = imageFile(90, 160);
        assertEquals(WorkInfo.State.SUCCEEDED, setWallpaper(home, 0).getState());
        assertEquals(90, ShadowWallpaper.walls.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertFalse(ShadowWallpaper.walls.containsKey(WallpaperManager.FLAG_LOCK));
        assertFalse(home.exists());

        File lock = imageFile(70, 140);
        assertEquals(WorkInfo.State.SUCCEEDED, setWallpaper(lock, 1).getState());
        assertEquals(70, ShadowWallpaper.walls.get(WallpaperManager.FLAG_LOCK).getWidth());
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

        assertEquals(2, CurrentWallActivity.wallAdapter.bitmaps.size());
        assertEquals(70, CurrentWallActivity.wallAdapter.bitmaps.get(0).getWidth());
        assertEquals(90, CurrentWallActivity.wallAdapter.bitmaps.get(1).getWidth());
    }
}
