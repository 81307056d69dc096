/*
 * Static bitmap helpers. blurBitmap runs a RenderScript blur that writes back into the bitmap it
 * is given. transform applies a colour-matrix brightness and contrast pass to a new bitmap and can
 * hand that bitmap to blurBitmap. flip returns a mirrored copy, and the class also holds small
 * numeric and error helpers. transform and flip always allocate a new bitmap, while blurBitmap
 * changes the one passed in and returns it.
 */
package app.renvinor.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.steelkiwi.renvinor.util.BitmapFlip;

public final class BitmapUtils {
    /**
     * Rounds up to a power of two using the bit length of x - 1. Examples: x = 5 gives leading
     * zeros of 4 equal to 29, so 1 << 3 = 8. x = 8 gives 7, also 29 zeros, so 8. x = 1 gives 0, 32
     * zeros, and a shift of 0, so 1. Holds for x from 1 to 2^30.
     */
    public static int nextPowerOfTwo(int x) {
        return 1 << 32 - Integer.numberOfLeadingZeros(x - 1);
    }

    /**
     * Takes the lower of x and max, then the higher of that and min. Example: clamp(5, 0, 3) = 3.
     * When min exceeds max, min wins.
     */
    public static float clamp(float x, float min, float max) {
        return Math.max(Math.min(x, max), min);
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Any other throwable returns
     * normally so the caller can handle it.
     */
    public static void rethrowFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /**
     * bmp is both the input and the output. The blurred pixels are copied back into it, and that
     * same instance is returned. The blur intrinsic accepts radii up to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bmp, int radius) {
        RenderScript renderScript = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            tmpIn = Allocation.createFromBitmap(renderScript, bmp, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
            theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.setRadius(radius);
            theIntrinsic.forEach(tmpOut);
            // Writes the blurred allocation back over the caller's bitmap.
            tmpOut.copyTo(bmp);
        } finally {
            // The finally block releases the RenderScript resources on every path, including
            // failures. From API 23 on, all RenderScript contexts in the process are released;
            // before that, only this context is destroyed.
            if (renderScript != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    renderScript.destroy();
                }
            }
            if (tmpIn != null) {
                tmpIn.destroy();
            }
            if (tmpOut != null) {
                tmpOut.destroy();
            }
            if (theIntrinsic != null) {
                theIntrinsic.destroy();
            }
        }
        return bmp;
    }

    /**
     * A new bitmap with brightness added to each channel and the contrast factor applied around
     * mid-grey (0 counts as 1, no change), then blurred by blur when it is above 0.
     */
    public static Bitmap transform(Context context, Bitmap bmp, int blur, float brightness, float contrast) {
        float scale = contrast == 0f ? 1f : contrast;
        // Centres the contrast on 128 so mid-grey moves only by brightness. Example: contrast 1.5
        // and brightness 10 give translate = 10 - 64 = -54, and a channel value of 128 becomes 192
        // - 54 = 138.
        float translate = brightness + (1f - scale) * 128f;
        // The fourth row copies alpha unchanged. Each colour channel is scaled and then shifted by
        // translate.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
        Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bmp, 0, 0, paint);
        // Blur values above 25 are capped at the intrinsic's limit. The blur runs in place on the
        // new result, so the source bitmap is never changed.
        return blur > 0 ? blurBitmap(context, result, Math.min(blur, 25)) : result;
}

    /** A new bitmap mirrored along the given axis. */
    public static Bitmap flip(Bitmap bmp, BitmapFlip flip) {
        Matrix matrix = new Matrix();
        // Any value other than FLIP_HORIZONTAL, including null, gives a vertical flip.
        if (flip == BitmapFlip.FLIP_HORIZONTAL) {
            matrix.preScale(-1f, 1f);
        } else {
            matrix.preScale(1f, -1f);
        }
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }
}
