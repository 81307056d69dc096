// Stand-in for Google ML Kit's InputImage (ML Kit is served by no registry here): it keeps what the
// detectors of this stand-in hand to OpenCV, the file's bytes (fromFilePath) or the bitmap's
// pixels (fromBitmap).
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.opencv.opencv_core.Mat;

import java.io.IOException;
import java.io.InputStream;

import static org.bytedeco.opencv.global.opencv_core.CV_8UC3;
import static org.bytedeco.opencv.global.opencv_imgcodecs.IMREAD_COLOR;
import static org.bytedeco.opencv.global.opencv_imgcodecs.imdecode;

public class InputImage {
    private final Bitmap bitmap;
    /** The file's bytes (fromFilePath), decoded by OpenCV for detection; null for a bitmap. */
    private final byte[] bytes;

    private InputImage(Bitmap bitmap, byte[] bytes) {
        this.bitmap = bitmap;
        this.bytes = bytes;
    }

    /** The rotation is not applied: the pixels are analysed as they lie. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null);
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] bytes = in.readAllBytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) throw new IOException("Cannot decode " + uri);
            return new InputImage(bitmap, bytes);
        }
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** The image as OpenCV's 8-bit BGR matrix, for the detectors of this stand-in. */
    public Mat toMat() {
        if (bytes != null) return imdecode(new Mat(new BytePointer(bytes)), IMREAD_COLOR);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bgr = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            bgr[3 * i] = (byte) Color.blue(pixels[i]);
            bgr[3 * i + 1] = (byte) Color.green(pixels[i]);
            bgr[3 * i + 2] = (byte) Color.red(pixels[i]);
        }
        Mat mat = new Mat(height, width, CV_8UC3);
        mat.data().put(bgr);
        return mat;
    }
}
