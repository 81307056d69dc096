/*
 * Turns a cropped bitmap into its masked form; CropShape's mask returns it unchanged.
 */
package app.renvinor.internal.shape;

import android.graphics.Bitmap;

public interface ShapeMask {
    Bitmap applyMask(Bitmap bitmap);
}
