/*
 * Runs the set-wallpaper and profile crop screens under the base Application with native graphics,
 * on PNGs drawn as four solid quadrants so the content of a crop can be checked by pixel colour.
 * setUp installs a WorkManager whose executor drops every command, so requests are recorded and
 * can be looked up by tag. Each test opens a screen, waits until its picture is shown, presses the
 * crop button, then reads either the JPEG written to the external cache (the internal cache when
 * external storage isn't mounted) or the result intent. A last test checks the crop-style mapper's
 * round trip.
 */
package com.caldanex.brirerio.views.activities.fullscreen;

import static com.caldanex.brirerio.views.activities.ScreensTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.json.CropStyleMapper;
import app.prefs.display.ScreenUtils;
import app.renvinor.internal.OverlayView;

import com.caldanex.brirerio.R;
import com.steelkiwi.renvinor.util.CropStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/** The crop screens: set as wallpaper and the profile crop, on an image the test makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the screens need no app start-up
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreensTest {
    private Context context;
    private WorkManager workManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Work is recorded but never run, so the cropped file the worker would delete stays.
        Configuration configuration = new Configuration.Builder().setExecutor(command -> { }).build();
        // setDelegate must come before getInstance so that getInstance returns this instance, with
        // the no-op executor, and not a default one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        workManager = WorkManager.getInstance(context);
    }

    /**
     * Builds the source picture: for a 1200×1600 image, i = 3 gives column 3 % 2 = 1 and row 3 / 2
     * = 1, a rectangle from (600, 800) to (1200, 1600), filled yellow.
     */
    private File image(int width, int height) throws Exception {
        // Quadrants: red, green above blue, yellow.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            Paint paint = new Paint();
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * width / 2f, i / 2 * height / 2f, (i % 2 + 1) * width / 2f, (i / 2 + 1) * height / 2f, paint);
        }
        // The size is part of the name, so sources of different sizes never overwrite one another.
        File file = new File(context.getCacheDir(), "source_" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quadrant colours reach the screen unchanged; the quality
            // argument does not matter for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The set-wallpaper screen on the source, once its picture is shown. */
    private SetWallpaperActivity openSetWallpaper(File source) throws Exception {
        // A plain file path is passed under imageURL, the same extra the downloads pager fills
        // with a content URI string.
        Intent intent = new Intent(context, SetWallpaperActivity.class).putExtra("imageURL", source.getPath());
        // visible() attaches the window, so views are measured and the crop area gets a real size.
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().visible().get();
        // isLoaded is set before the picture, worked out in the background, is shown; the crop needs it shown.
        await(() -> activity.isLoaded && activity.cropView.g.getDrawable() != null);
        return activity;
    }

    @Test
    public void setWallpaperCropsToTheScreenAndHandsTheFileToTheWorker() throws Exception {
        SetWallpaperActivity activity = openSetWallpaper(image(1200, 1600));

        activity.findViewById(R.id.cv_set_wallpaper).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picks the dialog option with id mcv_home, which starts the crop.
        dialog.findViewById(R.id.mcv_home).performClick();
        // The directory is chosen the same way for both cases: external cache when storage is
        // mounted, otherwise internal cache.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The screen finishes once the crop is saved and handed off, so waiting for that ensures
        // the file exists.
        await(() -> activity.isFinishing() || activity.isDestroyed());

        File[] crops = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(1, crops.length);
        // The work request is tagged with the crop file's absolute path, and exactly one is
        // expected.
        List<WorkInfo> work = workManager.getWorkInfosByTag(crops[0].getAbsolutePath()).get();
        assertEquals(1, work.size());
        // The crop has the screen's size and ratio.
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to compare sizes without loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new FileInputStream(crops[0]), null, size);
        int screenWidth = ScreenUtils.getScreenWidth(activity.getWindowManager());
        int screenHeight = ScreenUtils.getScreenHeight(activity.getWindowManager());
        // A 2-pixel tolerance allows for rounding when the crop is scaled to the screen.
        assertEquals(screenWidth, size.outWidth, 2);
        assertEquals(screenHeight, size.outHeight, 2);
    }

    /**
     * All three events share one timestamp, making a single-step drag: down at the start, one
     * move, up at the target.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void theFrameStaysOnThePictureAndItsPartIsSet() throws Exception {
        // A landscape source, 1600×1200, so the frame fits the picture by its height.
        SetWallpaperActivity activity = openSetWallpaper(image(1600, 1200));
        OverlayView overlay = activity.cropView.h;

        // The frame pushed far up-left stops at the picture's corner; its corner then goes onto
        // the red quadrant.
        drag(overlay, overlay.cropRect.centerX(), overlay.cropRect.centerY(), -1000, -1000);
        drag(overlay, overlay.cropRect.right, overlay.cropRect.bottom, overlay.getWidth() / 2f - 5, overlay.getHeight() / 2f - 5);
        // A copy is taken because cropRect can change once the crop starts.
        RectF frame = new RectF(overlay.cropRect);
        activity.findViewById(R.id.cv_set_wallpaper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mcv_home).performClick();
        await(() -> activity.isFinishing() || activity.isDestroyed());

        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? activity.getExternalCacheDir() : activity.getCacheDir();
        Bitmap crop = BitmapFactory.decodeFile(dir.listFiles((d, name) -> name.endsWith(".jpg"))[0].getPath());
        // The crop keeps the frame's aspect ratio to within 0.02.
        assertEquals(frame.width() / frame.height(), (float) crop.getWidth() / crop.getHeight(), 0.02f);
        // Near the top-left, near the bottom-right and at the centre, all three must be red, so
        // the whole crop lies inside the red quadrant.
        for (int[] at : new int[][]{{1, 1}, {crop.getWidth() - 2, crop.getHeight() - 2}, {crop.getWidth() / 2, crop.getHeight() / 2}}) {
            int pixel = crop.getPixel(at[0], at[1]);
            // Loose thresholds allow for JPEG compression error around pure red.
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void profileCropReturnsThePathsAndExtrasItWasGiven() throws Exception {
        File source = image(900, 600);
        // Each extra is given a distinctive value so the result can be shown to return it
        // unchanged.
        Intent intent = new Intent(context, CropActivity.class).putExtra("original_path", source.getPath())
                .putExtra("thumbnail_path", "thumb.png").putExtra("path_type", false).putExtra("id", 7);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().visible().get();
        // Waits for the resolution text and the picture, both filled in after loading.
        await(() -> activity.resolutionText.getText().length() > 0 && activity.cropView.g.getDrawable() != null);

        activity.findViewById(R.id.cv_set_wallpaper).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(source.getPath(), result.getStringExtra("original_path"));
        assertEquals("thumb.png", result.getStringExtra("thumbnail_path"));
        // The default of true means a missing extra would fail; only a stored false passes.
        assertEquals(false, result.getBooleanExtra("path_type", true));
        // A default of -1 likewise tells a missing id apart from the 7 that was given.
        assertEquals(7, result.getIntExtra("id", -1));
        // cropped_path must name a file that decodes as an image.
        assertNotNull(BitmapFactory.decodeStream(new FileInputStream(result.getStringExtra("cropped_path"))));
    }

    @Test
    public void cropStylesAreStoredByIdAndFoundAgain() {
        CropStyleMapper mapper = new CropStyleMapper();
        for (CropStyle style : CropStyle.values()) {
            // Every style survives being stored as a value and read back.
            assertEquals(style, mapper.fromValue(mapper.toValue(style)));
        }
        // A null style is stored as 0.
        assertEquals(0, mapper.toValue(null));
        assertTrue(CropStyle.f.a(42) == null);
    }
}
