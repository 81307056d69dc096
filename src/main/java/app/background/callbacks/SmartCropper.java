/*
 * Chooses where to focus a crop of an image by combining ML Kit face and object detection. detect
 * builds two Observables, one for faces and one for objects, each subscribed on the io scheduler,
 * and zips their emissions into a DetectionResult. The observer then picks a CropStyle and a focus
 * point, fills the shared CropConfig and reports it to the listener. A listener must be set by the
 * time results arrive, because a null listener is skipped. CropCalculator holds the area rule used
 * to pick the largest box, and computeFocusPoint repeats the focus logic for a given style.
 */
package app.background.callbacks;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.objects.DetectedObject;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;
import com.steelkiwi.renvinor.util.CropStyle;

import app.model.CropConfig;
import app.model.DetectionResult;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class SmartCropper {
    /**
     * Stateless helper; one instance serves every cropper.
     */
    public static final CropCalculator calculator = new CropCalculator();
    public final InputImage inputImage;
    public CropListener listener;
    /**
     * One CropConfig is reused across detections: each successful run overwrites its focus, style,
     * faces, objects and counts, so a listener that keeps it sees later overwrites.
     */
    public final CropConfig result;
    public final ObjectDetectorOptions objectOptions;
    public final FaceDetectorOptions faceDetector;

    public SmartCropper(InputImage inputImage,
                 FaceDetectorOptions faceDetector,
                 ObjectDetectorOptions objectOptions) {
        this.inputImage = inputImage;
        this.faceDetector = faceDetector;
        this.objectOptions = objectOptions;
        // Fields not written in onNext keep these initial values.
        this.result = new CropConfig(null, null, null, 0, null, 0, 60);
    }

    /**
     * onCropSuccess is called from onNext and onCropFailure from onError.
     */
    public interface CropListener {

        void onCropSuccess(CropConfig cropConfig);

        void onCropFailure(Throwable stackTrace);
    }

    public final void setListener(CropListener smartCropListener) {
        this.listener = smartCropListener;
    }

    /**
     * Neither source runs until zip is subscribed here, so each call to detect starts both
     * detections again.
     */
    public final void detect() {
        Observable<List<Face>> facesDetection = Observable.create(new FaceDetectionEmitter(this))
                .subscribeOn(Schedulers.io());

        Observable<List<DetectedObject>> objectsDetection = Observable.create(new ObjectDetectionEmitter(this))
                .subscribeOn(Schedulers.io());

        // zip pairs the n-th face list with the n-th object list, so onNext waits for both
        // detectors; an error from either goes to onError and the other result is dropped.
        Observable.zip(facesDetection, objectsDetection, ListCombiner.INSTANCE)
                .subscribe(new Observer<DetectionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        l();
                    }

                    public void l() {

                    }

                    @Override
                    public void onNext(DetectionResult data) {
                        Rect face, object;
                        PointF focusPoint = new PointF();
                        CropStyle cropStyle;
                        // Four cases: nothing found centres the image, only objects focuses the
                        // largest object, only faces focuses the largest face, and both uses the
                        // largest of each.
                        if ((data.faces == null || data.faces.isEmpty()) &&
                                (data.objects == null || data.objects.isEmpty())) {
                            cropStyle = CropStyle.CENTER_CROP;
                        } else if ((data.faces == null || data.faces.isEmpty())
                                && (data.objects != null && !data.objects.isEmpty())) {
                            // Starting from the first box and replacing it only on a strictly
                            // larger area keeps the first of any tied boxes, so areas 40, 90, 90
                            // pick the second box.
                            object = data.objects.get(0).getBoundingBox();
                            for (DetectedObject detectedObject : data.objects) {
                                if (calculator.area(detectedObject.getBoundingBox())
                                        > calculator.area(object)) {
                                    object = detectedObject.getBoundingBox();
                                }
                            }
                            focusPoint.set(object.centerX(), object.centerY());
                            cropStyle = CropStyle.CENTER_OBJECT;
                        } else if ((data.objects == null || data.objects.isEmpty())
                                && (data.faces != null && !data.faces.isEmpty())) {
                            face = data.faces.get(0).getBoundingBox();
                            for (Face detectedFace : data.faces) {
                                if (calculator.area(detectedFace.getBoundingBox())
                                        > calculator.area(face)) {
                                    face = detectedFace.getBoundingBox();
                                }
                            }
                            focusPoint.set(face.centerX(), face.centerY());
                            cropStyle = CropStyle.CENTER_FACE;
                        } else {
                            face = data.faces.get(0).getBoundingBox();
                            for (Face detectedFace : data.faces) {
                                if (calculator.area(detectedFace.getBoundingBox())
                                        > calculator.area(face)) {
                                    face = detectedFace.getBoundingBox();
                                }
                            }

                            object = data.objects.get(0).getBoundingBox();
                            for (DetectedObject detectedObject : data.objects) {
                                if (calculator.area(detectedObject.getBoundingBox())
                                        > calculator.area(object)) {
                                    object = detectedObject.getBoundingBox();
                                }
                            }

                            // When the largest object fully contains the largest face, x comes
                            // from the object and y from the face, so object centre (200, 300) and
                            // face centre (180, 120) give (200, 120); otherwise the face centre
                            // alone is used.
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
                            // Float division keeps the half pixel, so a width of 1081 gives 540.5.
                            focusPoint.set(
                                    inputImage.getWidth() / 2f,
                                    inputImage.getHeight() / 2f);
                        }

                        result.focus = focusPoint;
                        result.cropStyle = cropStyle;
                        result.faces = data.faces;
                        // Counts are read from the same lists stored just above, so they always
                        // match the stored faces and objects.
                        result.facesCount = data.faces.size();
                        result.objects = data.objects;
                        result.objectsCount = data.objects.size();

                        // The listener field is read only when results arrive, so setting it after
                        // detect but before then still works.
                        if (listener != null) {
                            listener.onCropSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        g(e);
                    }

                    public void g(Throwable e) {
                        // The stack trace is printed even when no listener is attached.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onCropFailure(e);
                        }
                    }
                });
    }

    public static final class CropCalculator {
        public CropCalculator() {
        }

        /**
         * Absolute values keep the area non-negative for inverted rectangles: left 50, right 10
         * and height 20 give 40 × 20 = 800.
         */
        public final int area(Rect rect) {
            return Math.abs(rect.width()) * Math.abs(rect.height());
        }

        /**
         * Recomputes the focus for a given style from detection lists without touching the
         * cropper's state. A null style, and any style other than CENTER_SMART, CENTER_FACE and
         * CENTER_OBJECT (such as CENTER_CROP), returns null. A handled style whose required list
         * is null or empty returns (0, 0) from the fresh PointF.
         */
        public final PointF computeFocusPoint(
                List<? extends Face> faces,
                List<? extends DetectedObject> objects,
                CropStyle cropStyle) {
            PointF pointF = new PointF();
            Rect face;
            Rect object;
            if (cropStyle == null) {
                return null;
            }
            switch (cropStyle) {
                // Same rule as the both-detected case in onNext: object x with face y when the
                // object contains the face, the face centre otherwise.
                case CENTER_SMART:
                    if (faces == null
                            || faces.isEmpty()
                            || objects == null
                            || objects.isEmpty()) {
                        break;
                    }
                    face = faces.get(0).getBoundingBox();

                    for (Face detectedFace : faces) {
                        if (area(detectedFace.getBoundingBox()) > area(face)) {
                            face = detectedFace.getBoundingBox();
                        }
                    }

                    object = objects.get(0).getBoundingBox();

                    for (DetectedObject detectedObject : objects) {
                        if (area(detectedObject.getBoundingBox()) > area(object)) {
                            object = detectedObject.getBoundingBox();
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

                    face = faces.get(0).getBoundingBox();

                    for (Face detectedFace : faces) {
                        if (area(detectedFace.getBoundingBox()) > area(face)) {
                            face = detectedFace.getBoundingBox();
                        }
                    }

                    pointF.set(face.centerX(), face.centerY());
                    break;
                case CENTER_OBJECT:

                    if (objects == null || objects.isEmpty()) {
                        break;
                    }

                    object = objects.get(0).getBoundingBox();
                    for (DetectedObject o : objects) {
                        if (area(o.getBoundingBox()) > area(object)) {
                            object = o.getBoundingBox();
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
