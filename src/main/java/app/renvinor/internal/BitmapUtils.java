package app.renvinor.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapUtils {
    public static int nextPowerOfTwo(int x) {
        // Smallest power of two not below x: 5 gives 8, 8 gives 8, 0 and 1 give 1, and above 2^30
        // the result is negative.
        return 1 << 32 - Integer.numberOfLeadingZeros(x - 1);
    }

    public static float clamp(float x, float min, float max) {
        // If min exceeds max, the result is always min.
        return Math.max(Math.min(x, max), min);
    }

    /**
     * Rethrows only VM errors, ThreadDeath and LinkageError; any other throwable returns normally.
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
     * Overwrites bmp with the blur and returns the same object; ScriptIntrinsicBlur accepts radii
     * in (0, 25].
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
            tmpOut.copyTo(bmp);
        } finally {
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
}
