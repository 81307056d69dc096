/*
 * Reads the display's real metrics, which include the areas under the status and navigation bars,
 * into a new DisplayMetrics on every call. The Context overloads look up the WindowManager service
 * and delegate to the WindowManager versions.
 */
package app.prefs.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Full screen size in pixels, system bars included.
 */
public final class ScreenUtils {

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the current rotation, so width and height swap when the device
        // turns.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    public static int getScreenHeight(Context context) {
        return getScreenHeight((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }
}
