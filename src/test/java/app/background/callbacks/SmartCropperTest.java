/*
 * Runs SmartCropper's detection on plain, drawn and real images and checks which CropStyle it
 * picks and where its focus point lands. Each test builds an InputImage and passes it to detect,
 * which attaches a listener, starts detection and pumps the main looper until a callback stores a
 * result. A blank grey bitmap covers the nothing-found case, the face photo the face case, drawn
 * circles the object case, and a blurred photo with a sharp head the case where both agree. Focus
 * points are compared within 8 pixels, because detected boxes vary slightly.
 */
package app.background.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import app.model.CropConfig;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;
import com.steelkiwi.renvinor.util.CropStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * SmartCropper's choice of style and focus from what detection finds in real images (the ML Kit
 * stand-in, through OpenCV). face-photo.jpg: one face, about (247,66) 75x75, centre (284,104).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the cropper needs no app start-up
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartCropperTest {

    /**
     * Runs one detection and returns its CropConfig. The listener stores either the config or the
     * failure throwable in the same reference, so a failure surfaces as a ClassCastException at
     * the final cast. A run that never calls back returns null after about 1500 rounds of 20 ms,
     * roughly 30 seconds.
     */
    private static CropConfig detect(InputImage image) throws Exception {
        SmartCropper cropper = new SmartCropper(image, new FaceDetectorOptions.Builder().build(),
                new ObjectDetectorOptions.Builder().enableMultipleObjects().build());
        AtomicReference<Object> result = new AtomicReference<>();
        cropper.setListener(new SmartCropper.CropListener() {
            @Override
            public void onCropSuccess(CropConfig cropConfig) {
                result.set(cropConfig);
            }

            @Override
            public void onCropFailure(Throwable throwable) {
                result.set(throwable);
            }
        });
        cropper.detect();
        // Results arrive through main-looper posts, so the looper is idled on every round; the
        // loop stops at the first stored result.
        for (int i = 0; i < 1500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return (CropConfig) result.get();
    }

    /**
     * Resolves the photo from the root of the test resources to a File, the form both
     * InputImage.fromFilePath and BitmapFactory.decodeFile take here.
     */
    static File facePhoto() throws Exception {
        return new File(SmartCropperTest.class.getResource("/face-photo.jpg").toURI());
    }

    /**
     * A 1000 by 800 light-grey bitmap with nothing for face or object detection to find; its
     * centre is (500, 400).
     */
    private static Bitmap plain() {
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    /**
     * Allows 8 pixels on each axis, so a focus of (290, 100) passes for an expected (284, 104).
     */
    private static void assertFocus(float x, float y, PointF focus) {
        assertEquals(x, focus.x, 8);
        assertEquals(y, focus.y, 8);
    }

    @Test
    public void nothingFoundCentresTheImage() throws Exception {
        // With no detections the focus is exactly the image centre, 1000/2 by 800/2, so it is
        // compared exactly rather than through assertFocus.
        CropConfig config = detect(InputImage.fromBitmap(plain(), 0));
        assertEquals(CropStyle.CENTER_CROP, config.cropStyle);
        assertEquals(new PointF(500, 400), config.focus);
    }

    @Test
    public void aFaceOutsideTheLargestObjectGivesTheFaceCentre() throws Exception {
        CropConfig config = detect(InputImage.fromFilePath(RuntimeEnvironment.getApplication(), Uri.fromFile(facePhoto())));
        assertEquals(CropStyle.CENTER_FACE, config.cropStyle);
        assertFocus(284, 104, config.focus);
        assertEquals(1, config.facesCount);
    }

    @Test
    public void objectsOnlyFocusOnTheLargestObject() throws Exception {
        Bitmap bitmap = plain();
        Paint paint = new Paint();
        paint.setColor(Color.rgb(30, 30, 160));
        // Two filled circles of radius 40 and 100; the second, with a 200 by 200 box, is the
        // larger, so the focus is its centre (700, 400) while both count as objects.
        new Canvas(bitmap).drawCircle(200, 250, 40, paint);
        new Canvas(bitmap).drawCircle(700, 400, 100, paint);
        CropConfig config = detect(InputImage.fromBitmap(bitmap, 0));
        assertEquals(CropStyle.CENTER_OBJECT, config.cropStyle);
        assertFocus(700, 400, config.focus);
        assertEquals(2, config.objectsCount);
    }

    @Test
    public void aFaceInsideTheLargestObjectGivesTheSmartCentre() throws Exception {
        // The photo with its background blurred (scaled down and up) and the head kept sharp: the
        // sharp head is the prominent region, and the face lies in it.
        Bitmap photo = BitmapFactory.decodeFile(facePhoto().getPath());
        // Shrinking to 34 by 21 and scaling back up to 548 by 342 blurs the whole photo; copy
        // returns a mutable ARGB_8888 bitmap, which the Canvas needs to draw on.
        Bitmap portrait = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(photo, 34, 21, true), 548, 342, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        // A 175 by 175 square around the face, which spans about 247 to 322 across and 66 to 141
        // down; copying the same rectangle from the sharp photo restores only that area.
        Rect head = new Rect(197, 16, 372, 191);
        new Canvas(portrait).drawBitmap(photo, head, head, null);
        CropConfig config = detect(InputImage.fromBitmap(portrait, 0));
        // The face lies inside the sharp region that detection treats as the largest object, and
        // that overlap selects the smart style instead of CENTER_FACE.
        assertEquals(CropStyle.CENTER_SMART, config.cropStyle);
        // The object's horizontal centre, the face's vertical one.
        assertFocus(284, 104, config.focus);
    }
}
