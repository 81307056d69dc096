/*
 * Drives two full-screen activities under Robolectric, using the context and await helper
 * inherited from ScreensTestBase. The preview test fills CurrentWallActivity's static adapter with
 * one bitmap by hand and builds PreviewActivity at position 0. It then checks that sharing goes
 * through a chooser whose inner ACTION_SEND streams from the app's file provider. The random tests
 * walk RandomActivity through its actions, through batch loading up to the premium cut-off, and
 * through a refused first load followed by a retry. The API key held in BaseSingleton is swapped
 * inside that last test and put back before it ends.
 */
package com.caldanex.brirerio.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.adapters.DevicePreviewAdapter;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;
import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The preview of a current wallpaper, and the random wallpapers screen. */
public class FullscreenScreensTest extends ScreensTestBase {
    /**
     * Each call removes the intent it returns from the shadow's queue, so a second call with no
     * new start returns null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void previewSharesTheCurrentWallpaperItWasOpenedOn() throws Exception {
        // CurrentWallActivity itself cannot start here: WallpaperManager does not load under this
        // Robolectric (android.app.wallpaper.WallpaperDescription is missing), so its adapter is
        // filled as its observer would fill it.
        CurrentWallActivity.wallAdapter = new DevicePreviewAdapter("9:18");
        // A single 90 by 180 bitmap is enough, because the preview below is opened at position 0,
        // which indexes this only entry.
        CurrentWallActivity.wallAdapter.bitmaps.add(Bitmap.createBitmap(90, 180, Bitmap.Config.ARGB_8888));
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(context, PreviewActivity.class).putExtra("position", 0)).setup().get();
        assertTrue(screen.currentBitmap != null);
        screen.findViewById(R.id.mcv_share).performClick();
        // Moves the main-looper clock 300 ms so that work the share click posts, including delayed
        // posts up to that span, has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The started intent is a chooser; the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.caldanex.brirerio.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void randomShowsTenThenThePremiumAlertAndActsOnTheShownWallpaper() throws Exception {
        // Write-storage permission is granted before the screen starts, so storage-dependent
        // actions are not held up by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RandomActivity random = Robolectric.buildActivity(RandomActivity.class).setup().get();
        // Position 0 with a non-empty list means the first wallpaper of the first batch is on
        // screen.
        await(() -> random.wallpapers.size() > 0 && random.position == 0);

        random.findViewById(R.id.cv_favourite).performClick();
        // The favourite is written to Room away from the main thread, so the test polls until
        // exactly one row exists.
        await(() -> BrirerioRoomDatabase.getDatabase(context).favWallpaperDao().getAll().size() == 1);

        random.findViewById(R.id.btn_explore).performClick();
        // Explore leaves the app with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, next(random).getAction());

        random.findViewById(R.id.cv_set_wallpaper).performClick();
        // Set-wallpaper opens a resolution dialog, and the second resolution card is what starts
        // the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_resolution_2).performClick();
        Intent set = next(random);
        assertEquals(SetWallpaperActivity.class.getName(), set.getComponent().getClassName());
        // The started screen receives the full-size URL of the wallpaper at index 0, the one
        // currently shown.
        assertEquals(random.wallpapers.get(0).getUrls().getFull(), set.getStringExtra("imageURL"));

        // Each tap shows the next one; at the end of a batch it loads the next batch of ten.
        while (random.position < 9) {
            // Both values are captured before the tap. The wait then ends when the position moves
            // by one, for example from 3 to 4, or when a new batch makes the list longer.
            int shown = random.position, loaded = random.wallpapers.size();
            random.randomCard.performClick();
            await(() -> random.position == shown + 1 || random.wallpapers.size() > loaded);
        }
        // Past the ninth shown, a new one needs the purchase.
        random.randomCard.performClick();
        // A tap at position 9 leaves the position where it is and shows the premium dialog instead
        // of a tenth wallpaper.
        assertEquals(9, random.position);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void randomAfterAFailedFirstLoadStartsAgainFromTheFirst() throws Exception {
        // The real key is saved so it can be restored once the refused load has been checked.
        String key = BaseSingleton.getInstance().getUnsplashAPIKey();
        BaseSingleton.getInstance().setUnsplashAPIKey("wrong-key");
        RandomActivity random = Robolectric.buildActivity(RandomActivity.class).setup().get();
        // A real sleep gives the background request time to fail on its own thread, and idling the
        // looper then delivers that failure to the screen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // -1 means that no wallpaper has been shown yet.
        assertEquals(-1, random.position);
        // The refused request is reported, and the actions wait for a shown wallpaper.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Clears earlier starts so that the null check below reflects only these four taps.
        shadowOf(random).clearNextStartedActivities();
        for (int id : new int[]{R.id.cv_set_wallpaper, R.id.cv_favourite, R.id.btn_explore, R.id.cv_share}) {
            random.findViewById(id).performClick();
        }
        assertNull(next(random));
        // The latest dialog is still the dismissed error, so none of the taps opened a new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the key restored, later requests in this test succeed.
        BaseSingleton.getInstance().setUnsplashAPIKey(key);
        // A screen closed before its answer arrives leaves the answer unused.
        RandomActivity closed = Robolectric.buildActivity(RandomActivity.class).create().destroy().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, closed.position);

        // Tapping the card on the screen that failed retries the load and starts again at the
        // first wallpaper.
        random.randomCard.performClick();
        await(() -> random.position == 0 && random.wallpapers.size() > 0);
    }
}
