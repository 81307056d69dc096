package app.background.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;

import app.model.CropConfig;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.objects.DetectedObject;
import com.google.mlkit.vision.objects.ObjectDetection;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;
import com.steelkiwi.renvinor.util.CropStyle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** SmartCropper's choice of style and focus from what detection reports (the ML Kit stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the cropper needs no app start-up
public class SmartCropperTest {

    @After
    public void clear() {
        FaceDetection.results.clear();
        ObjectDetection.results.clear();
    }

    private static CropConfig detect(List<Face> faces, List<DetectedObject> objects) throws Exception {
        FaceDetection.results.addAll(faces);
        ObjectDetection.results.addAll(objects);
        InputImage image = InputImage.fromBitmap(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888), 0);
        SmartCropper cropper = new SmartCropper(image, new FaceDetectorOptions.Builder().build(),
                new ObjectDetectorOptions.Builder().build());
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
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return (CropConfig) result.get();
    }

    private static Face face(int l, int t, int r, int b) {
        return new Face(new Rect(l, t, r, b));
    }

    private static DetectedObject object(int l, int t, int r, int b) {
        return new DetectedObject(new Rect(l, t, r, b));
    }

    @Test
    public void nothingFoundCentresTheImage() throws Exception {
        CropConfig config = detect(Collections.emptyList(), Collections.emptyList());
        assertEquals(CropStyle.CENTER_CROP, config.cropStyle);
        assertEquals(new PointF(500, 400), config.focus);
    }

    @Test
    public void facesOnlyFocusOnTheLargestFace() throws Exception {
        CropConfig config = detect(Arrays.asList(face(0, 0, 10, 10), face(100, 200, 300, 400)), Collections.emptyList());
        assertEquals(CropStyle.CENTER_FACE, config.cropStyle);
        assertEquals(new PointF(200, 300), config.focus);
        assertEquals(2, config.facesCount);
    }

    @Test
    public void objectsOnlyFocusOnTheLargestObject() throws Exception {
        CropConfig config = detect(Collections.emptyList(), Arrays.asList(object(600, 100, 900, 700), object(0, 0, 50, 50)));
        assertEquals(CropStyle.CENTER_OBJECT, config.cropStyle);
        assertEquals(new PointF(750, 400), config.focus);
    }

    @Test
    public void aFaceInsideAnObjectGivesTheSmartCentre() throws Exception {
        CropConfig config = detect(Collections.singletonList(face(250, 100, 350, 200)),
                Collections.singletonList(object(0, 0, 400, 800)));
        assertEquals(CropStyle.CENTER_SMART, config.cropStyle);
        assertEquals(new PointF(200, 150), config.focus);
    }
}
