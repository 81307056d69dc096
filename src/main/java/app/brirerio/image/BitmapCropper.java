/*
 * Decodes an image stream and, in some cases, cuts out a window of the requested aspect around a
 * chosen point. It returns null if decoding fails. The whole bitmap comes back for CENTER_CROP,
 * for isLesserAspect, for an exact ratio match, or when the window would not fit.
 */
package app.brirerio.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.steelkiwi.renvinor.util.CropStyle;

import java.io.InputStream;

public class BitmapCropper {

    public static Bitmap crop(InputStream inputStream, @Nullable PointF selectedCenter, float aspectX, float aspectY, boolean isLesserAspect, @NonNull CropStyle cropStyle) {
        Bitmap loadedImage = BitmapFactory.decodeStream(inputStream);
        if (loadedImage == null) {
            return null;
        }

        if (cropStyle == CropStyle.CENTER_CROP) {
            return loadedImage;
        }

        if (isLesserAspect) {
            return loadedImage;
        }

        float imageHeight = loadedImage.getHeight(), imageWidth = loadedImage.getWidth();
        float imageAspectRatio = imageWidth / imageHeight;
        // The crop ratio is aspectY / aspectX, and it is compared with width / height by exact
        // float equality, so nearly equal ratios still go on to cropping.
        float cropImageAspectRatio = aspectY / aspectX;

        if (imageAspectRatio == cropImageAspectRatio) {
            return loadedImage;
        } else {
            float width = 0.0f, height = 0.0f;
            float offsetX = 0.0f, offsetY = 0.0f;

            // Example: aspectX 2 and aspectY 1 give a ratio of 0.5, so a 1000x800 image keeps
            // height 800 with width 400, and with no selected centre offsetX is 500 - 200 = 300. A
            // centre x of 900 gives 700, which overruns by 100 and is pulled back to 600.
            if (aspectX > aspectY) {
                height = imageHeight;
                width = (int) (imageHeight * cropImageAspectRatio);

                // Centres the window on the selected x (or the image centre if none), shifts it left
                // if it overruns the right edge, then clamps it to 0.
                offsetX = (int) (selectedCenter != null ? selectedCenter.x : imageWidth / 2) - width / 2;
                float leftoverWidth = imageWidth - (offsetX + width);
                if (offsetX + width > imageWidth) {
                    offsetX += leftoverWidth;
                }

                if (offsetX < 0) {
                    offsetX = 0;
                }

                if (width > imageWidth) {
                    width = imageWidth;
                    height = imageWidth / cropImageAspectRatio;
                }
            } else {
                width = imageHeight * cropImageAspectRatio;
                if (imageWidth >= width) {
                    return loadedImage;
                }
                height = (int) (imageWidth / cropImageAspectRatio);

                offsetY = (int) (selectedCenter != null ? selectedCenter.y : imageHeight / 2) - height / 2;
                float leftoverHeight = imageHeight - (offsetY + height);
                if (offsetY + height > imageHeight) {
                    offsetY += leftoverHeight;
                }

                if (offsetY < 0) {
                    offsetY = 0;
                }

                if (height > imageHeight) {
                    height = imageHeight;
                } else {
                    width = imageWidth;
                }
            }
            
            // Only a window no larger than the image is cut; otherwise the decoded bitmap is
            // returned uncropped.
            if (width <= imageWidth && height <= imageHeight) {
                Bitmap croppedBitmap = Bitmap.createBitmap(loadedImage, (int) offsetX, (int) offsetY, (int) width, (int) height);
                // The source is recycled once the crop exists, so the caller gets only the cropped
                // bitmap.
                loadedImage.recycle();
                return croppedBitmap;
            } else {
                return loadedImage;
            }
        }
    }
}
