package app.brirerio.image;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import app.prefs.display.ScreenUtils;

import java.io.IOException;

/**
 * An Utility class for setting wallpapers
 */
@SuppressWarnings("unused")
public class WallpaperSetter {

    public static final String TAG = "c";

    /**
     * Sets a regular wallpaper, it can be scrolled and has standard plain wallpaper dimensions
     *
     * @param bitmap  The bitmap to be set as the wallpaper
     * @param context Required context for the WallpaperManager
     * @throws IOException Thrown when setting wallpapers, as complete failure is possible
     */
    public static void setSystemScrollableWallpaper(Bitmap bitmap, Context context) throws IOException {
        // getSystemService can return null, and then nothing is set and no exception is thrown.
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            // Together with the doubled suggested width, this lets the image pan across home
            // screen pages. The dimensions are only a hint to the launcher.
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            wallpaperManager.suggestDesiredDimensions(ScreenUtils.getScreenWidth(context) * 2, ScreenUtils.getScreenHeight(context));
            /* just need to invoke setBitmap normally */
            wallpaperManager.setBitmap(bitmap);
            Log.d(TAG, "setSystemScrollableWallpaper: Wallpaper Set Successfully");
        }
    }

    /**
     * Sets a regular wallpaper, cant be scrolled and has standard plain wallpaper dimensions
     *
     * @param bitmap  The bitmap to be set as the wallpaper
     * @param context Required context for the WallpaperManager
     * @throws IOException Thrown when setting wallpapers, as complete failure is possible
     */
    public static void setSystemFixedWallpaper(Bitmap bitmap, Context context) throws IOException {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            wallpaperManager.suggestDesiredDimensions(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            /* just need to invoke setBitmap normally */
            wallpaperManager.setBitmap(bitmap);
            Log.d(TAG, "setSystemFixedWallpaper: Wallpaper Set Successfully");
        }
    }

    /**
     * Sets a Lock Screen wallpaper manually.
     *
     * @param bitmap  The bitmap to be set as the wallpaper
     * @param context Required context for the WallpaperManager
     * @throws IOException Thrown when setting wallpapers, as complete failure is possible
     */
    public static void setLockScreenWallpaper(Bitmap bitmap, Context context) throws IOException {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            // Zero steps ask for no offset stepping, matching the single-screen width suggested
            // next.
            wallpaperManager.setWallpaperOffsetSteps(0.0f, 0.0f);
            wallpaperManager.suggestDesiredDimensions(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            // FLAG_LOCK needs API 24 (N). Below that nothing is set and only a log line records
            // it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop uses the whole bitmap, and true allows the wallpaper to be backed
                // up. Only the lock screen is changed.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                Log.d(TAG, "setLockScreenWallpaper: Wallpaper Set Successfully");
            } else {
                Log.d(TAG, "setLockScreenWallpaper: Your Device Doesn't support Lock Screen Wallpaper");
            }
        }
    }

    /**
     * Sets a HomeScreen wallpaper, it will have creative dimensions and ability to be scrolled
     *
     * @param bitmap  The bitmap to be set as the wallpaper
     * @param context Required context for the WallpaperManager
     * @throws IOException Thrown when setting wallpapers, as complete failure is possible
     */
    public static void setScrollableWallpaper(Bitmap bitmap, Context context) throws IOException {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            wallpaperManager.suggestDesiredDimensions(ScreenUtils.getScreenWidth(context) * 2, ScreenUtils.getScreenHeight(context));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FLAG_SYSTEM changes only the home screen and leaves the lock screen as it was.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                Log.d(TAG, "setScrollableWallpaper: Wallpaper Set Successfully (Post Nougat)");
            } else {
                // Before N there is no flag argument, so this is the only way to set the
                // wallpaper.
                wallpaperManager.setBitmap(bitmap);
                Log.d(TAG, "setScrollableWallpaper: Wallpaper Set Successfully (Pre Nougat)");
            }
        }
    }

    /**
     * Sets a regular wallpaper, it can't be scrolled and has standard plain wallpaper dimensions
     *
     * @param bitmap  The bitmap to be set as the wallpaper
     * @param context Required context for the WallpaperManager
     * @throws IOException Thrown when setting wallpapers, as complete failure is possible
     */
    public static void setFixedWallpaper(Bitmap bitmap, Context context) throws IOException {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            // Single-screen width, so the image is not meant to pan. A failure in setBitmap
            // propagates as IOException.
            wallpaperManager.suggestDesiredDimensions(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            Log.d(TAG, "setFixedWallpaper: Wallpaper Set Successfully");
        }
    }

}
