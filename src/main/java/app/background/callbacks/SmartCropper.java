package app.background.callbacks;

import android.graphics.PointF;
import android.graphics.Rect;

import com.steelkiwi.renvinor.util.CropStyle;

import app.model.CropConfig;
import app.model.DetectionResult;
import java.util.List;

/**
 * Merges face and object detection into one CropConfig with a focus point and a CropStyle, then
 * reports it through the listener.
 */
public final class SmartCropper {
    public static final CropCalculator calculator = new CropCalculator();
    public final d.f.e.b.a.a inputImage;
    public CropListener listener;
    public final CropConfig result;
    public final d.f.e.b.c.d.a objectOptions;
    public final d.f.e.b.b.d_2 faceDetector;

    public SmartCropper(d.f.e.b.a.a inputImage,
                 d.f.e.b.b.d_2 faceDetector,
                 d.f.e.b.c.d.a objectOptions) {
        this.inputImage = inputImage;
        this.faceDetector = faceDetector;
        this.objectOptions = objectOptions;
        // One CropConfig per cropper: each result overwrites it, so every detect call hands out
        // the same instance.
        this.result = new CropConfig();
    }

    public interface CropListener {

        void onSuccess(CropConfig cropConfig);

        void onFailure(Throwable stackTrace);
    }

    public final void setListener(CropListener smartCropListener) {
        this.listener = smartCropListener;
    }

    /**
     * Face and object detection run as two separate sources. ListCombiner merges their outputs,
     * and the merged item reaches q as a DetectionResult.
     */
    public final void detect() {
        f.a.a.b.e_2 facesDetection = new f.a.a.f.e.c.b_2<>(new FaceDetectionEmitter(this))
                .e(f.a.a.h.a.b);

        f.a.a.b.e_2 objectsDetection = new f.a.a.f.e.c.b_2<>(new ObjectDetectionEmitter(this))
                .e(f.a.a.h.a.b);

        f.a.a.b.e_2.f(new f.a.a.f.b.a.a_2<>(ListCombiner.instance),
                false,
                f.a.a.b.b_2.a,
                facesDetection,
                objectsDetection)
                .a(new f.a.a.b.i_2() {
                    @Override
                    public void k(f.a.a.c.b_2 d) {

                    }

                    @Override
                    public void l() {

                    }

                    @Override
                    public void q(Object o) {
                        DetectionResult data = (DetectionResult) o;
                        Rect face, object;
                        PointF focusPoint = new PointF();
                        CropStyle cropStyle;
                        // Four cases. Neither list has entries: centre crop. Only objects: largest
                        // object. Only faces: largest face. Both: largest face, refined by the
                        // largest object.
                        if ((data.faces == null || data.faces.isEmpty()) &&
                                (data.objects == null || data.objects.isEmpty())) {
                            cropStyle = CropStyle.CENTER_CROP;
                        } else if ((data.faces == null || data.faces.isEmpty())
                                && (data.objects != null && !data.objects.isEmpty())) {
                            // The comparison is strict, so on equal areas the earlier entry wins.
                            // For example, 10x20 and 20x10 both give 200, and the first is kept.
                            object = data.objects.get(0).a_4;
                            for (d.f.e.b.c.a detectedObject : data.objects) {
                                if (calculator.area(detectedObject.a_4)
                                        > calculator.area(object)) {
                                    object = detectedObject.a_4;
                                }
                            }
                            focusPoint.set(object.centerX(), object.centerY());
                            cropStyle = CropStyle.CENTER_OBJECT;
                        } else if ((data.objects == null || data.objects.isEmpty())
                                && (data.faces != null && !data.faces.isEmpty())) {
                            face = data.faces.get(0).a_4;
                            for (d.f.e.b.b.a detectedFace : data.faces) {
                                if (calculator.area(detectedFace.a_4)
                                        > calculator.area(face)) {
                                    face = detectedFace.a_4;
                                }
                            }
                            focusPoint.set(face.centerX(), face.centerY());
                            cropStyle = CropStyle.CENTER_FACE;
                        } else {
                            face = data.faces.get(0).a_4;
                            for (d.f.e.b.b.a detectedFace : data.faces) {
                                if (calculator.area(detectedFace.a_4)
                                        > calculator.area(face)) {
                                    face = detectedFace.a_4;
                                }
                            }

                            object = data.objects.get(0).a_4;
                            for (d.f.e.b.c.a detectedObject : data.objects) {
                                if (calculator.area(detectedObject.a_4)
                                        > calculator.area(object)) {
                                    object = detectedObject.a_4;
                                }
                            }

                            // A face inside the object takes its horizontal centre from the object
                            // and its vertical centre from the face. For example, object
                            // (0,0,400,800) and face (250,100,350,200) give focus (200,150).
                            if (object.contains(face)) {
                                focusPoint.set(object.centerX(), face.centerY());
                                cropStyle = CropStyle.CENTER_SMART;
                            } else {
                                focusPoint.set(face.centerX(), face.centerY());
                                cropStyle = CropStyle.CENTER_FACE;
                            }
                        }

                        // Nothing detected: focus on the center of the image
                        if (cropStyle == CropStyle.CENTER_CROP) {
                            // Replaces the (0,0) a new PointF starts with, using half of
                            // inputImage.c and d_5.
                            focusPoint.set(
                                    inputImage.c / 2f,
                                    inputImage.d_5 / 2f);
                        }

                        result.focus = focusPoint;
                        result.cropStyle = cropStyle;
                        result.faces = data.faces;
                        // Precondition: both lists must be non-null here, even though the cases
                        // above accept null as empty. A null list throws NullPointerException at
                        // size().
                        result.faceCount = data.faces.size();
                        result.objects = data.objects;
                        result.objectCount = data.objects.size();

                        // Without a listener, the result is still written into result, but no one
                        // is notified.
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void g(Throwable e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }
                });
    }

    public static final class CropCalculator {
        public CropCalculator() {
        }

        /**
         * Absolute values keep the area positive for rectangles with swapped edges. A width of -30
         * and a height of 20 give 600.
         */
        public final int area(Rect rect) {
            return Math.abs(rect.width()) * Math.abs(rect.height());
        }

        /**
         * Same largest-rectangle selection as detect, driven by a given style. Returns null for a
         * null style or any style besides the three cases. Returns (0,0) when the list that style
         * needs is null or empty.
         */
        public final PointF computeFocusPoint(
                List<? extends d.f.e.b.b.a> faces,
                List<? extends d.f.e.b.c.a> objects,
                CropStyle cropStyle) {
            PointF pointF = new PointF();
            Rect face;
            Rect object;
            if (cropStyle == null) {
                return null;
            }
            switch (cropStyle) {
                case CENTER_SMART:
                    if (faces == null
                            || faces.isEmpty()
                            || objects == null
                            || objects.isEmpty()) {
                        break;
                    }
                    face = faces.get(0).a_4;

                    for (d.f.e.b.b.a detectedFace : faces) {
                        if (area(detectedFace.a_4) > area(face)) {
                            face = detectedFace.a_4;
                        }
                    }

                    object = objects.get(0).a_4;

                    for (d.f.e.b.c.a detectedObject : objects) {
                        if (area(detectedObject.a_4) > area(object)) {
                            object = detectedObject.a_4;
                        }
                    }

                    if (object.contains(face)) {
                        pointF.set(object.centerX(), face.centerY());
                    } else {
                        pointF.set(face.centerX(), face.centerY());
                    }

                    break;
                case CENTER_FACE:
                    if (faces == null || faces.isEmpty()) {
                        break;
                    }

                    face = faces.get(0).a_4;

                    for (d.f.e.b.b.a detectedFace : faces) {
                        if (area(detectedFace.a_4) > area(face)) {
                            face = detectedFace.a_4;
                        }
                    }

                    pointF.set(face.centerX(), face.centerY());
                    break;
                case CENTER_OBJECT:

                    if (objects == null || objects.isEmpty()) {
                        break;
                    }

                    object = objects.get(0).a_4;
                    for (d.f.e.b.c.a o : objects) {
                        if (area(o.a_4) > area(object)) {
                            object = o.a_4;
                        }
                    }

                    pointF.set(object.centerX(), object.centerY());
                    break;
                default:
                    return null;
            }
            return pointF;
        }
    }
}
