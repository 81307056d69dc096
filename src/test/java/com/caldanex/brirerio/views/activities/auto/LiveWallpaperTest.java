/*
 * Checks the live wallpaper that plays an activated playlist, building on ScreensTestBase's app,
 * server and main-screen start-up. ShadowWallpaper.live is a static flag that tests set true
 * wherever the live wallpaper is to count as the current one. Each test seeds playlist p1 with
 * three 80x90 images in red, green and blue, opens the playlist screen and waits for its row.
 * startEngine builds the service's engine on a proxy SurfaceHolder that draws into a 40x60 bitmap,
 * and tests read that bitmap's middle pixel (20,30) to tell which image is shown. After each test
 * the flag is cleared and the engine and service are destroyed.
 */
package com.caldanex.brirerio.views.activities.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.adapters.PlaylistAdapter;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;

import com.caldanex.brirerio.background.ShadowWallpaper;
import com.caldanex.brirerio.background.service.AutoWallpaperService;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.ScreensTestBase;
import com.steelkiwi.renvinor.util.CropStyle;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

/** The playlists' live wallpaper: asked for by Activate, drawn by its engine, set up from the playlist row. */
@Config(shadows = ShadowWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest extends ScreensTestBase {
    /**
     * Every frame the engine draws lands here. A pixel value of 0 means nothing has been drawn
     * there yet.
     */
    private final Bitmap screen = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
    /**
     * Stays null in tests that never call startEngine, which is why the cleanup checks both
     * fields.
     */
    private ServiceController<AutoWallpaperService> service;
    private WallpaperService.Engine engine;

    @After
    public void stopLiveWallpaper() {
        // The flag is static, so it would otherwise carry over into the next test.
        ShadowWallpaper.live = false;
        if (engine != null) engine.onDestroy();
        if (service != null) service.destroy();
    }

    /** The playlist screen as the library page opens it, listing a processed playlist of a red, a green and a blue image. */
    private ActivityController<AutoWallpaperActivity> playlistScreen() throws Exception {
        Playlist playlist = new Playlist();
        playlist.setName("Colours");
        playlist.setPlaylistId("p1");
        playlist.setState("SUCCEEDED");
        // The lambda returns null, which makes it a Callable. A Callable may throw the IOException
        // that the file stream can raise, which a Runnable could not.
        BrirerioRoomDatabase.databaseWriteExecutor.submit(() -> {
            new PlaylistRepository(context).dao.insertPlaylist(playlist);
            for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
                Bitmap bitmap = Bitmap.createBitmap(80, 90, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                // Each file is named after its colour's int value; for example, Color.RED, which
                // is -65536, gives -65536.png.
                File file = new File(context.getFilesDir(), color + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                LocalWallpaper wallpaper = new LocalWallpaper();
                wallpaper.setPlaylistId("p1");
                wallpaper.setName(file.getName());
                wallpaper.setProcessingRequired(false);
                wallpaper.setLocalPath(file.getPath());
                wallpaper.setCropStyle(CropStyle.CENTER_CROP);
                new LocalWallpaperRepository(context).dao.insert(wallpaper);
            }
            return null;
        }).get();
        ActivityController<AutoWallpaperActivity> controller = Robolectric.buildActivity(AutoWallpaperActivity.class,
                new Intent(context, AutoWallpaperActivity.class)).setup();
        // Waits until row 0 is bound, since row() is null before that.
        await(() -> row(controller.get()) != null);
        return controller;
    }

    private static PlaylistAdapter.PlaylistViewHolder row(AutoWallpaperActivity activity) {
        // Null until the list has laid out and bound position 0.
        return (PlaylistAdapter.PlaylistViewHolder) activity.wallpaperList.findViewHolderForAdapterPosition(0);
    }

    /** Activate, in the dialog that a tap on the playlist's row opens. */
    private static void activate(AutoWallpaperActivity activity) {
        // Drains earlier starts so that the next getNextStartedActivity sees only what Activate
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops what the main screen started before
        }
        row(activity).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With the playlist activated and the live wallpaper current, its engine as the system makes it, drawing into screen. */
    private void startEngine() throws Exception {
        // Set before activation, so Activate finds the live wallpaper already current. In that
        // case no picker is asked for, as the settings-card test shows.
        ShadowWallpaper.live = true;
        activate(playlistScreen().get());
        service = Robolectric.buildService(AutoWallpaperService.class).create();
        engine = service.get().onCreateEngine();
        // Every other SurfaceHolder method returns null, so each frame is drawn only into screen.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        engine.onCreate(holder);
        // The engine is told the surface is the size of screen, 40x60.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, screen.getWidth(), screen.getHeight());
        engine.onVisibilityChanged(true);
        // Returns once the first frame has reached the middle pixel.
        await(() -> screen.getPixel(20, 30) != 0);
    }

    @Test
    public void activateAsksForTheLiveWallpaperAndTheRowShowsItActiveOnceSet() throws Exception {
        ActivityController<AutoWallpaperActivity> controller = playlistScreen();
        activate(controller.get());
        Intent picker = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(context, AutoWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The picker sets it; the playlist screen, opened again, shows the playlist active.
        ShadowWallpaper.live = true;
        // The row's state is read by a newly opened screen, not by the one that asked for the
        // picker.
        AutoWallpaperActivity again = Robolectric.buildActivity(AutoWallpaperActivity.class,
                new Intent(context, AutoWallpaperActivity.class)).setup().get();
        await(() -> row(again) != null);
        assertEquals(View.VISIBLE, row(again).activeLayout.getVisibility());
    }

    @Test
    public void theSettingsCardOfTheActivePlaylistOpensItsSettings() throws Exception {
        ShadowWallpaper.live = true;
        AutoWallpaperActivity activity = playlistScreen().get();
        activate(activity);
        // With the live wallpaper already current, Activate starts no picker.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(activity).settingsCard.getVisibility());
        row(activity).settingsCard.performClick();
        assertEquals(WallpaperSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEngineDrawsThePlaylistsFirstProcessedImage() throws Exception {
        startEngine();
        // Red is the first of the three images seeded.
        assertEquals(Color.RED, screen.getPixel(20, 30));
    }

    @Test
    public void aDoubleTapShowsTheNextImage() throws Exception {
        startEngine();
        long time = SystemClock.uptimeMillis();
        // Two taps, each 50 ms long, with the second press starting 100 ms after the first.
        for (long down : new long[]{time, time + 100}) {
            engine.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 30, 0));
            engine.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 20, 30, 0));
        }
        // Green is the second image, so the double tap moved one image forward.
        assertEquals(Color.GREEN, screen.getPixel(20, 30));
    }

    @Test
    public void theSlideshowShowsTheNextImageAfterItsIntervalUnlessThePowerSaverHoldsIt() throws Exception {
        // As the settings screen stores them.
        context.getSharedPreferences("myPreference", 0).edit().putBoolean("slideshow", true)
                .putLong("slideshow_timer", 20000).putBoolean("power_saver", true).commit();
        // Slideshow is set to 20000 ms, and both the power-saver preference and power-save mode
        // are on.
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        startEngine();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After a full interval with power-save mode on, the image is unchanged.
        assertEquals(Color.RED, screen.getPixel(20, 30));

        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // With power-save mode off, the next 20 s interval moves the slideshow on to the second
        // image.
        assertEquals(Color.GREEN, screen.getPixel(20, 30));
    }
}
